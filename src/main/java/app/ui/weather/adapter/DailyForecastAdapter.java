/*
 * Fills a nested list with one cell per daily forecast, showing the high and low temperature in °C
 * and the day's weather icon. setDailyItems copies the given forecasts, drops the first one and
 * refreshes the list. CityForecastAdapter creates one of these for each city row it binds.
 */
package app.ui.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briteren.databinding.ItemContentDetailBinding;
import com.briteren.weather.data.DailyFcst;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DailyForecastAdapter extends RecyclerView.Adapter<DailyForecastAdapter.DailyForecastViewHolder> {
    @NotNull
    public final Context context;
    /**
     * Filled only through setDailyItems; getItemCount and onBindViewHolder read it by position.
     */
    @NotNull
    public List<DailyFcst> items;

    public DailyForecastAdapter(@NotNull Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull DailyForecastViewHolder holder, int position) {
        // The raw high and low values get a °C suffix; the code_day value names the icon resource.
        holder.getBinding().tvHigh.setText(this.items.get(position).getHigh() + "°C");
        holder.getBinding().tvLow.setText(this.items.get(position).getLow() + "°C");
        holder.getBinding().ivCode.setImageResourceName(this.items.get(position).getCode_day());
    }

    @Override
    @NotNull
    public DailyForecastViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemContentDetailBinding binding = ItemContentDetailBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new DailyForecastViewHolder(binding);
    }

    /**
     * values must not be empty, or remove(0) throws IndexOutOfBoundsException. With 7 entries the
     * list shows 6 cells, starting from the second. The caller's list is left unchanged because
     * only the copy is trimmed.
     */
    public final void setDailyItems(@NotNull List<DailyFcst> values) {
        this.items.clear();
        this.items.addAll(values);
        // The first entry is dropped and not shown in this list
        this.items.remove(0);
        this.notifyDataSetChanged();
    }

    public static final class DailyForecastViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ItemContentDetailBinding binding;

        @NotNull
        public final ItemContentDetailBinding getBinding() {
            return this.binding;
        }

        public DailyForecastViewHolder(@NotNull ItemContentDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
