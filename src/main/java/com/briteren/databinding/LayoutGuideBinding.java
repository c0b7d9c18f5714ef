/*
 * Wraps the layout_guide include of FragmentWeatherChildBinding and exposes the section view and
 * eight brief TextViews. The constructor keeps root as the section view and looks up each brief
 * once. Fields are final, so a new view needs a new binding.
 */
package com.briteren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_guide.xml. */
public final class LayoutGuideBinding implements ViewBinding {
    private final View root;
    public final View layoutGuide;
    public final TextView windBrief;
    public final TextView humidityBrief;
    public final TextView waterVolumeBrief;
    public final TextView bodyTemBrief;
    public final TextView uvBrief;
    public final TextView dressingBrief;
    public final TextView exerciseBrief;
    public final TextView carWashBrief;

    private LayoutGuideBinding(View root) {
        this.root = root;
        // layoutGuide is root itself rather than a lookup of R.id.layout_guide, the include id
        // that FragmentWeatherChildBinding searched to find this root.
        layoutGuide = root;
        windBrief = root.findViewById(R.id.wind_brief);
        humidityBrief = root.findViewById(R.id.humidity_brief);
        waterVolumeBrief = root.findViewById(R.id.water_volume_brief);
        bodyTemBrief = root.findViewById(R.id.body_tem_brief);
        uvBrief = root.findViewById(R.id.uv_brief);
        dressingBrief = root.findViewById(R.id.dressing_brief);
        exerciseBrief = root.findViewById(R.id.exercise_brief);
        carWashBrief = root.findViewById(R.id.car_wash_brief);
    }

    public static LayoutGuideBinding bind(View root) {
        return new LayoutGuideBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
