/*
 * Writes debug-level Logcat messages, either under the fixed app tag or under a tag the caller
 * gives. log(tag, msg) and d behave the same.
 */
package app.ui.utils

import android.util.Log

/** Debug log of the whole app. */
object LogUtil {
    private const val TAG = "Weather"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
