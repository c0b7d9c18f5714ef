/*
 * Inflates one air-quality page and keeps the AQI number and level text, two CircleProgressBar
 * views and three included sections. Each section is wrapped in its own binding class so that its
 * views are reached through the matching field.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;
import com.dinuscxj.progressbar.CircleProgressBar;

/** Stands in for the view binding the Android Gradle plugin generates from fragment_air_quality_child.xml. */
public final class FragmentAirQualityChildBinding implements ViewBinding {
    private final View root;
    public final TextView airQualityNum;
    public final TextView airQualityStatus;
    /**
     * The two progress bars are separate views under different ids, so each must be updated on its
     * own.
     */
    public final CircleProgressBar myCpbShadowHide;
    public final CircleProgressBar myCpb;
    public final Layout24AirQualityBinding layout24AirQuality;
    public final Layout7AirQualityBinding layout7AirQuality;
    public final LayoutAirQualityDetailsBinding layoutAirQualityDetails;

    private FragmentAirQualityChildBinding(View root) {
        this.root = root;
        airQualityNum = root.findViewById(R.id.air_quality_num);
        airQualityStatus = root.findViewById(R.id.air_quality_status);
        myCpbShadowHide = root.findViewById(R.id.my_cpb_shadow_hide);
        myCpb = root.findViewById(R.id.my_cpb);
        // Each include is found by its id and passed to that section's bind(), so the section's
        // views are reached through layout24AirQuality, layout7AirQuality or
        // layoutAirQualityDetails rather than from the root.
        layout24AirQuality = Layout24AirQualityBinding.bind(root.findViewById(R.id.layout_24_air_quality));
        layout7AirQuality = Layout7AirQualityBinding.bind(root.findViewById(R.id.layout_7_air_quality));
        layoutAirQualityDetails = LayoutAirQualityDetailsBinding.bind(root.findViewById(R.id.layout_air_quality_details));
    }

    public static FragmentAirQualityChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAirQualityChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view by hand, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_air_quality_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAirQualityChildBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
