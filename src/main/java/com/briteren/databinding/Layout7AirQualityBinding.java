/*
 * Wraps an already inflated layout_7_air_quality view passed to bind and exposes its rv7DayQuality
 * list. bind inflates nothing, so the caller supplies the view.
 */
package com.briteren.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_7_air_quality.xml. */
public final class Layout7AirQualityBinding implements ViewBinding {
    private final View root;
    public final View llLayout;
    public final RecyclerView rv7DayQuality;

    private Layout7AirQualityBinding(View root) {
        this.root = root;
        // llLayout and getRoot() return the same object. No id lookup is made for it, so it is
        // non-null whenever root is.
        llLayout = root;
        rv7DayQuality = root.findViewById(R.id.rv_7_day_quality);
    }

    public static Layout7AirQualityBinding bind(View root) {
        return new Layout7AirQualityBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
