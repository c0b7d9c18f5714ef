/*
 * Inflates the air-quality tab and keeps its ViewPager, location label and icon, and the llRound
 * LinearLayout in final fields, exposing the inflated view as the root.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from fragment_air_quality.xml. */
public final class FragmentAirQualityBinding implements ViewBinding {
    private final View root;
    public final ViewPager viewPager;
    public final TextView tvLocation;
    public final ImageView ivLoc;
    public final LinearLayout llRound;

    private FragmentAirQualityBinding(View root) {
        this.root = root;
        // All four views are looked up once, here. A missing id leaves its field null for the
        // lifetime of the binding.
        viewPager = root.findViewById(R.id.view_pager);
        tvLocation = root.findViewById(R.id.tv_location);
        ivLoc = root.findViewById(R.id.iv_loc);
        llRound = root.findViewById(R.id.ll_round);
    }

    public static FragmentAirQualityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAirQualityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the parent, if any, supplies layout params. The view is added
        // only when attachToParent is true, so a null parent is allowed only with false.
        View root = inflater.inflate(R.layout.fragment_air_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAirQualityBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
