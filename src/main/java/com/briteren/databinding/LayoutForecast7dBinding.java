/*
 * Wraps the layout_forecast7d include of FragmentWeatherChildBinding and exposes the section view
 * and its rvForecast7 list.
 */
package com.briteren.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_forecast7d.xml. */
public final class LayoutForecast7dBinding implements ViewBinding {
    private final View root;
    public final View layout7day;
    public final RecyclerView rvForecast7;

    private LayoutForecast7dBinding(View root) {
        this.root = root;
        // layout7day is root itself, so it and getRoot() are one object, set without a lookup.
        layout7day = root;
        rvForecast7 = root.findViewById(R.id.rv_forecast7);
    }

    public static LayoutForecast7dBinding bind(View root) {
        return new LayoutForecast7dBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
