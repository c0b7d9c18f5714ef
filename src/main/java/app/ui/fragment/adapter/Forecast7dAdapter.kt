package app.ui.fragment.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briteren.weather.data.FutureInfo

/** The seven-day list of a city page; it shows the list it was given, refilled by the page. */
class Forecast7dAdapter(private val context: Context, private val days: ArrayList<FutureInfo>) :
    RecyclerView.Adapter<CellHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CellHolder.create(parent)

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val day = days[position]
        holder.top.text = day.date.substring(5)
        holder.icon.setImageResourceName(day.wid.day)
        holder.middle.text = day.weather
        holder.bottom.text = day.temperature
    }

    override fun getItemCount() = days.size
}
