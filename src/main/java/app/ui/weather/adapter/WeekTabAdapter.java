/*
 * Shows a row of week tabs, each with a shortened weekday label and a trimmed date taken from a
 * TitleData entry. setTitles replaces the entries and refreshes the row.
 */
package app.ui.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.box.ctsystem.yuzhi.R;
import com.briteren.forecast.data.TitleData;

import java.util.ArrayList;
import java.util.List;

public class WeekTabAdapter extends RecyclerView.Adapter<WeekTabAdapter.WeekTabViewHolder> {
    public Context context;

    public WeekTabAdapter(Context context) {
        this.context = context;
    }

    /**
     * The instance initializer below runs before the constructor body, so titles is non-null from
     * the start.
     */
    public List<TitleData> titles;

    {
        titles = new ArrayList<>();
    }

    @Override
    @NonNull
    public WeekTabAdapter.WeekTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        return new WeekTabViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekTabViewHolder holder, int position) {
        String week = titles.get(position).getWeek();
        // Every occurrence of 星期 becomes 周, giving the short weekday form.
        String substitute = week.replace("星期", "周");
        holder.weekText.setText(substitute);

        // Drops the first five characters of the date; a date shorter than five characters makes
        // substring throw.
        String date = titles.get(position).getDate().substring(5);
        holder.dateText.setText(date);
    }

    @Override
    public int getItemCount() {
        return titles.size() == 0 ? 0 : titles.size();
    }

    /**
     * Views are looked up once when the holder is created, not on every bind.
     */
    public class WeekTabViewHolder extends RecyclerView.ViewHolder {
        public TextView weekText, dateText;

        public WeekTabViewHolder(@NonNull View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.tv_week);
            dateText = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Copies into the existing list, then rebinds every tab.
     */
    public void setTitles(List<TitleData> titleData) {
        titles.clear();
        titles.addAll(titleData);
        notifyDataSetChanged();
    }
}
