/*
 * Holds the four views of an item_cell row, looked up once at construction so adapters can bind
 * without searching. requireViewById throws when an id is missing, so a mismatched layout fails as
 * soon as the holder is built.
 */
package app.ui.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.box.ctsystem.yuzhi.R
import com.briteren.widget.WeatherIconView

/** One cell of a horizontal forecast list (layout item_cell): three lines and an icon. */
class CellHolder(view: View) : RecyclerView.ViewHolder(view) {
    val top: TextView = ViewCompat.requireViewById(view, R.id.tv_top)
    val icon: WeatherIconView = ViewCompat.requireViewById(view, R.id.iv_icon)
    val middle: TextView = ViewCompat.requireViewById(view, R.id.tv_middle)
    val bottom: TextView = ViewCompat.requireViewById(view, R.id.tv_bottom)

    companion object {
        // JvmStatic lets Java adapters call CellHolder.create directly; attachToRoot is false
        // because RecyclerView adds the view itself.
        @JvmStatic
        fun create(parent: ViewGroup) =
            CellHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cell, parent, false))
    }
}
