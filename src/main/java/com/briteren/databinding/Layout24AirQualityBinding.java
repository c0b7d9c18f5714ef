/*
 * Wraps an already inflated layout_24_air_quality view passed to bind and exposes its
 * rv24AirQuality list. bind inflates nothing, so the caller supplies the view.
 */
package com.briteren.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_24_air_quality.xml. */
public final class Layout24AirQualityBinding implements ViewBinding {
    private final View root;
    public final View llLayout;
    public final RecyclerView rv24AirQuality;

    private Layout24AirQualityBinding(View root) {
        this.root = root;
        // llLayout is the root itself, so hiding it hides the whole section.
        llLayout = root;
        rv24AirQuality = root.findViewById(R.id.rv_24_air_quality);
    }

    public static Layout24AirQualityBinding bind(View root) {
        return new Layout24AirQualityBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
