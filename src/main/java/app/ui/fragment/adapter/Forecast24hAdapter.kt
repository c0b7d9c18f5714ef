/*
 * Shows hourly forecasts in the shared cells: the time, the weather icon and the temperature, with
 * the middle line hidden. setData replaces the adapter's own copy of the list and redraws every
 * row.
 */
package app.ui.fragment.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briteren.weather.data.HourlyFcst

/** The 24-hour list of a city page. */
class Forecast24hAdapter(private val context: Context) : RecyclerView.Adapter<CellHolder>() {
    /**
     * This is a private copy, so changes to the caller's list do not reach the adapter without a
     * call to setData.
     */
    private val hours = ArrayList<HourlyFcst>()

    fun setData(list: List<HourlyFcst>) {
        hours.clear()
        hours.addAll(list)
        // Every row is rebound, since the new list may differ in length and order.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CellHolder.create(parent)

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val hour = hours[position]
        // data_time is "yyyy-MM-dd HH:mm"; the cell shows the time of day.
        holder.top.text = hour.data_time.substringAfter(' ')
        holder.icon.setImageResourceName(hour.code)
        holder.middle.visibility = View.GONE
        holder.bottom.text = hour.temp + "°"
    }

    override fun getItemCount() = hours.size
}
