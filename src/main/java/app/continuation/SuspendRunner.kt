package app.continuation

import kotlin.coroutines.Continuation

/**
 * A suspend call in its compiled form. [SuspendContinuation] enters [run] again, with the sign bit
 * of its label set, when the call resumes.
 */
fun interface SuspendRunner {
    fun run(arg: Any?, continuation: Continuation<Any?>): Any?
}
