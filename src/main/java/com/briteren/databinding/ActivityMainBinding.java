/*
 * Inflates activity_main and keeps its labels, today's weather icon and the NoScrollViewPager in
 * final fields. The inflated view is exposed as the root.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;
import com.briteren.widget.NoScrollViewPager;

/** Stands in for the view binding the Android Gradle plugin generates from activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
    private final View root;
    public final TextView tvToolbox;
    public final TextView tvMoreWeather;
    public final TextView tvAqi;
    public final ImageView ivTodayWeather;
    public final NoScrollViewPager viewpager;

    private ActivityMainBinding(View root) {
        this.root = root;
        tvToolbox = root.findViewById(R.id.tv_toolbox);
        tvMoreWeather = root.findViewById(R.id.tv_more_weather);
        tvAqi = root.findViewById(R.id.tv_aqi);
        ivTodayWeather = root.findViewById(R.id.iv_today_weather);
        viewpager = root.findViewById(R.id.viewpager);
    }

    /**
     * Inflates with no parent, so layout params on the root tag are not applied and the caller
     * must attach the view.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view by hand afterwards. If attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMainBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
