/*
 * Binds fragment_weather_child: the current-conditions texts, the WeatherIconView, three
 * FrameLayout slots and six included sections. The constructor first captures the plain views,
 * then hands each include's view to that section's own bind, so the nested bindings share one view
 * tree. Fields are final and set only there, so a binding reflects exactly one inflated tree.
 * Inflating again yields a new, separate binding.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;
import com.briteren.widget.WeatherIconView;

/** Stands in for the view binding the Android Gradle plugin generates from fragment_weather_child.xml. */
public final class FragmentWeatherChildBinding implements ViewBinding {
    private final View root;
    public final TextView tvWarning;
    public final TextView tvDate;
    public final TextView tvTemperature;
    public final TextView tvUnit;
    public final TextView tvText;
    public final WeatherIconView ivIcon;
    public final FrameLayout flAdv1;
    public final FrameLayout flAdv2;
    public final FrameLayout flAdv3;
    public final LayoutForecast7dBinding layoutForecast7d;
    public final LayoutForecast24hBinding layoutForecast24h;
    public final LayoutArticleBinding layoutArticle;
    public final LayoutForecast2dBinding layoutForecast2d;
    public final LayoutGuideBinding layoutGuide;
    public final LayoutCalendarBinding layoutCalendar;

    private FragmentWeatherChildBinding(View root) {
        this.root = root;
        tvWarning = root.findViewById(R.id.tv_warning);
        tvDate = root.findViewById(R.id.tv_date);
        tvTemperature = root.findViewById(R.id.tv_temperature);
        tvUnit = root.findViewById(R.id.tv_unit);
        tvText = root.findViewById(R.id.tv_text);
        ivIcon = root.findViewById(R.id.iv_icon);
        flAdv1 = root.findViewById(R.id.fl_adv1);
        flAdv2 = root.findViewById(R.id.fl_adv2);
        flAdv3 = root.findViewById(R.id.fl_adv3);
        // Each nested bind wraps the found view without a null check, and every nested constructor
        // calls findViewById on it. A missing include id therefore fails here with
        // NullPointerException.
        layoutForecast7d = LayoutForecast7dBinding.bind(root.findViewById(R.id.layout_forecast7d));
        layoutForecast24h = LayoutForecast24hBinding.bind(root.findViewById(R.id.layout_forecast24h));
        layoutArticle = LayoutArticleBinding.bind(root.findViewById(R.id.layout_article));
        layoutForecast2d = LayoutForecast2dBinding.bind(root.findViewById(R.id.layout_forecast2d));
        layoutGuide = LayoutGuideBinding.bind(root.findViewById(R.id.layout_guide));
        layoutCalendar = LayoutCalendarBinding.bind(root.findViewById(R.id.layout_calendar));
    }

    public static FragmentWeatherChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout parameters during inflation. Attaching is done afterwards by
     * addView, which needs a non-null parent when attachToParent is true.
     */
    public static FragmentWeatherChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_weather_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWeatherChildBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
