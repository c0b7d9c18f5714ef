package app.ui.util

import android.content.Context

object RefreshListener {
    /** The text of an asset file. */
    fun readAsset(fileName: String, ctx: Context): String = ctx.assets.open(fileName).bufferedReader().use { it.readText() }
}
