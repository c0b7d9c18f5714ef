/*
 * Wraps the layout_forecast24h include of FragmentWeatherChildBinding and exposes the section view
 * and its rvForecastHour list.
 */
package com.briteren.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_forecast24h.xml. */
public final class LayoutForecast24hBinding implements ViewBinding {
    private final View root;
    public final View layout24hour;
    public final RecyclerView rvForecastHour;

    private LayoutForecast24hBinding(View root) {
        this.root = root;
        // layout24hour is root itself, the same object getRoot() returns. It needs no id lookup
        // and is set even if rv_forecast_hour is absent.
        layout24hour = root;
        rvForecastHour = root.findViewById(R.id.rv_forecast_hour);
    }

    public static LayoutForecast24hBinding bind(View root) {
        return new LayoutForecast24hBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
