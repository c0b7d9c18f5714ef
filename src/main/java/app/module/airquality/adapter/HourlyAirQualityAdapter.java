/*
 * Binds a list of Air24QualityBean to the shared CellHolder cells: the time on top, the AQI in the
 * middle, and the status at the bottom, coloured and badged from the bean. The list is kept by
 * reference, not copied, and PrivacyPolicyFragment reuses the same binding for days.
 */
package app.module.airquality.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briteren.airquality.bean.Air24QualityBean;

import java.util.List;

import app.ui.fragment.adapter.CellHolder;

/**
 * A horizontal list of AQI cells: time, AQI and the level in its colour on its badge.
 */
public class HourlyAirQualityAdapter extends RecyclerView.Adapter<CellHolder> {
    public final List<Air24QualityBean> items;

    public HourlyAirQualityAdapter(List<Air24QualityBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CellHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        Air24QualityBean item = items.get(position);
        holder.getTop().setText(item.getTime());
        // The cell's icon has no use for AQI, so it is hidden and the cell shows only its three
        // text lines.
        holder.getIcon().setVisibility(View.GONE);
        holder.getMiddle().setText(String.valueOf(item.getAqi()));
        holder.getBottom().setText(item.getStatus());
        holder.getBottom().setTextColor(item.getColor());
        holder.getBottom().setBackgroundResource(item.getBgResource());
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on each call, so a caller that changes that list
        // must notify the adapter itself.
        return items.size();
    }
}
