/*
 * Wraps the layout_forecast2d include of FragmentWeatherChildBinding and exposes two parallel sets
 * of views, one for today and one for tomorrow. Each set is a status TextView, a max-and-min
 * TextView and a WeatherIconView. The constructor looks up all six once from the given root.
 */
package com.briteren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;
import com.briteren.widget.WeatherIconView;

/** Stands in for the view binding the Android Gradle plugin generates from layout_forecast2d.xml. */
public final class LayoutForecast2dBinding implements ViewBinding {
    private final View root;
    public final TextView tvTodayStatus;
    public final TextView tvTodayMaxAndMin;
    public final TextView tvTomorrowStatus;
    public final TextView tvTomorrowMaxAndMin;
    public final WeatherIconView ivTodayStatus;
    public final WeatherIconView ivTomorrowStatus;

    private LayoutForecast2dBinding(View root) {
        this.root = root;
        // Each lookup is independent of the others, so a wrong id leaves only its own field null.
        tvTodayStatus = root.findViewById(R.id.tv_today_status);
        tvTodayMaxAndMin = root.findViewById(R.id.tv_today_max_and_min);
        tvTomorrowStatus = root.findViewById(R.id.tv_tomorrow_status);
        tvTomorrowMaxAndMin = root.findViewById(R.id.tv_tomorrow_max_and_min);
        ivTodayStatus = root.findViewById(R.id.iv_today_status);
        ivTomorrowStatus = root.findViewById(R.id.iv_tomorrow_status);
    }

    public static LayoutForecast2dBinding bind(View root) {
        return new LayoutForecast2dBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
