/*
 * Stateless singleton Boolean callback that ignores the result and does nothing.
 */
package com.briteren

internal object WelcomeNoOpCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean): Unit = Unit
}
