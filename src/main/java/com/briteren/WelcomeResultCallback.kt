/*
 * Routes a Boolean outcome to WelcomeActivity, opening the next screen on true and calling
 * onDeclined otherwise.
 */
package com.briteren

internal class WelcomeResultCallback(private val activity: WelcomeActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Runs first for both outcomes, before either branch.
        activity.recordResult(success)
        if (success) {
            activity.openNext("from_welcom_first")
        } else {
            activity.onDeclined()
        }
    }
}
