/*
 * Wraps an already inflated layout_air_quality_details view and exposes six TextViews, one per
 * pollutant id. bind does no inflation; it hands the view to the constructor, which looks each id
 * up once.
 */
package com.briteren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_air_quality_details.xml. */
public final class LayoutAirQualityDetailsBinding implements ViewBinding {
    private final View root;
    public final TextView pm25;
    public final TextView pm10;
    public final TextView no2;
    public final TextView so2;
    public final TextView co2;
    public final TextView o3;

    private LayoutAirQualityDetailsBinding(View root) {
        this.root = root;
        // Every lookup runs on the given root, so a null root fails here with
        // NullPointerException. An absent id leaves only its own field null.
        pm25 = root.findViewById(R.id.pm25);
        pm10 = root.findViewById(R.id.pm10);
        no2 = root.findViewById(R.id.no2);
        so2 = root.findViewById(R.id.so2);
        co2 = root.findViewById(R.id.co2);
        o3 = root.findViewById(R.id.o3);
    }

    public static LayoutAirQualityDetailsBinding bind(View root) {
        return new LayoutAirQualityDetailsBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
