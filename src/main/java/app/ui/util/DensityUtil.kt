package app.ui.util

import android.content.res.Resources

object DensityUtil {
    /** dp to pixels on this display. */
    fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
