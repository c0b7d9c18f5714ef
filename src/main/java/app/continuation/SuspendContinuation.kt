// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    @JvmField val runner: SuspendRunner,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    /**
     * Resume point; the sign bit is reserved as the re-entry flag.
     */
    @JvmField var label = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Raw value keeps a failure wrapped, so the resumed call must check for it.
        this.result = result.value
        // The sign bit tells the resumed call that it is re-entering with this continuation.
        label = label or Int.MIN_VALUE
        return runner.run(null, this)
    }
}
