package app.ui.util

import android.content.Context
import com.android.box.ctsystem.yuzhi.R

/** The weather tab's background for a condition code: mipmap bg_weather_<code>. */
object BgResolver {
    fun resolve(ctx: Context, code: Int): Int =
        ctx.resources.getIdentifier("bg_weather_$code", "mipmap", ctx.packageName).takeIf { it != 0 } ?: defaultResId()

    fun defaultResId(): Int = R.mipmap.bg_weather_default
}
