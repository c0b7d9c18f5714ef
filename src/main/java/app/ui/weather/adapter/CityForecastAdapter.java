/*
 * Shows one row per city, with name, current weather icon, temperature and an air-quality badge,
 * plus a horizontal list of that city's daily forecasts built by DailyForecastAdapter.
 * setCityItems replaces the data and rebinds every row. Each bound holder is recorded in holders.
 * When any row's scroll view moves, syncScroll scrolls every other recorded row to the same
 * horizontal offset and forwards the offset to the optional OnScrollChangedListener. That keeps
 * all city rows aligned like one table.
 */
package app.ui.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briteren.airquality.bean.AirQualityStatus;
import com.briteren.databinding.ItemForecaseBinding;
import com.briteren.forecast.data.LeftRvData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.util.AqiStatusHelper;

/**
 * 城市条
 * 每个item
 */
public final class CityForecastAdapter extends RecyclerView.Adapter<CityForecastAdapter.CityForecastViewHolder> {
    /**
     * Backing list read by position in onBindViewHolder; setCityItems copies into it rather than
     * keeping the caller's list.
     */
    @NotNull
    public List<LeftRvData> items;
    @NotNull
    public final Context context;
    /**
     * Last horizontal offset reported to the listener; starts at 0 and is written only in
     * syncScroll while a listener is set.
     */
    public int scrollX;
    /**
     * Holders that have been bound, each added once; syncScroll walks this list to mirror a scroll
     * onto the other rows.
     */
    @NotNull
    public final List<CityForecastViewHolder> holders;
    @Nullable
    public OnScrollChangedListener scrollListener;

    public CityForecastAdapter(@NotNull Context context) {
        super();
        this.context = context;
        this.holders = new ArrayList<>();
        this.items = new ArrayList<>();
    }

    /**
     * Clearing and then copying means later changes to cityItems do not reach the adapter;
     * notifyDataSetChanged rebinds all rows.
     */
    public final void setCityItems(@NotNull List<LeftRvData> cityItems) {
        this.items.clear();
        this.items.addAll(cityItems);
        this.notifyDataSetChanged();
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public final int getScrollX() {
        return this.scrollX;
    }

    @NotNull
    public final List<CityForecastViewHolder> getHolders() {
        return this.holders;
    }

    public final void setScrollListener(@Nullable OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onBindViewHolder(@NotNull final CityForecastViewHolder holder, int position) {
        holder.getBinding().cityName.setText(this.items.get(position).getName());
        holder.getBinding().ivCode.setImageResourceName(this.items.get(position).getRealtime().getCode());
        holder.getBinding().tvTemp.setText(this.items.get(position).getRealtime().getTemp() + "°C");
        // Requires at least one daily forecast whose aqi string is a decimal integer; otherwise
        // get(0) or parseInt throws.
        AirQualityStatus airQualityStatus = AqiStatusHelper.getAirQualityStatus(Integer.parseInt(this.items.get(position).getDaily_fcsts().get(0).getAqi().getAqi()), this.context);
        holder.getBinding().tvAqiLevel.setText(airQualityStatus.getStatus());
        holder.getBinding().tvAqiLevel.setTextColor(airQualityStatus.getColor());
        holder.getBinding().tvAqiLevel.setBackgroundResource(airQualityStatus.getBgResource());
        // The inner list does not take part in nested scrolling with its parents.
        holder.getBinding().cityRecyclerView.setNestedScrollingEnabled(false);
        // A fresh inner adapter per bind, so a recycled holder shows only this position's days.
        DailyForecastAdapter dailyForecastAdapter = new DailyForecastAdapter(this.context);
        holder.getBinding().cityRecyclerView.setAdapter(dailyForecastAdapter);
        dailyForecastAdapter.setDailyItems(this.items.get(position).getDaily_fcsts());
        // The contains check stops a recycled holder from being listed twice and scrolled twice
        // per event.
        if (!this.holders.contains(holder)) {
            this.holders.add(holder);
        }

        // The listener is replaced on every bind so it captures the current holder, letting
        // syncScroll skip the row that scrolled.
        holder.getBinding().cityScrollView.setViewListener((x, y, oldX, oldY) -> syncScroll(this, holder, x, y, oldX, oldY));
        // Set both ways because holders are recycled. With 3 items only position 2 hides the
        // divider.
        int lastPosition = this.items.size() - 1;
        View line = holder.getBinding().line;
        if (position == lastPosition) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @NotNull
    public CityForecastViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemForecaseBinding binding = ItemForecaseBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new CityForecastViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.isEmpty() ? 0 : this.items.size();
    }

    /**
     * Other rows get scrollTo(x, 0), so only the horizontal offset is mirrored; y goes only to the
     * listener.
     */
    public static final void syncScroll(CityForecastAdapter adapter, CityForecastViewHolder holder, int x, int y, int oldX, int oldY) {
        // Keep every other row scrolled to the same horizontal offset
        for (CityForecastViewHolder other : adapter.holders) {
            if (other != holder) {
                other.getBinding().cityScrollView.scrollTo(x, 0);
            }
        }

        if (adapter.scrollListener != null) {
            adapter.scrollListener.onScrollChanged(x, y);
            adapter.scrollX = x;
        }
    }

    public static final class CityForecastViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ItemForecaseBinding binding;

        @NotNull
        public final ItemForecaseBinding getBinding() {
            return this.binding;
        }

        public CityForecastViewHolder(@NotNull ItemForecaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the offsets of whichever row's scroll view moved.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y);
    }
}
