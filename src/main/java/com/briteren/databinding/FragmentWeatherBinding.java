/*
 * Gives the fragment_weather screen typed handles on its views: the background and location
 * images, the tvGps and location texts, the ViewPager, the llRound container, and the setting and
 * add-city views. Inflation and lookup happen together. Every field is set once in the constructor
 * and refers to a child of the same root that getRoot returns.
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

/** Stands in for the view binding the Android Gradle plugin generates from fragment_weather.xml. */
public final class FragmentWeatherBinding implements ViewBinding {
    private final View root;
    public final TextView tvGps;
    public final ImageView ivBg;
    public final ImageView ivLoc;
    public final TextView tvLocation;
    public final LinearLayout llRound;
    public final ViewPager viewPager;
    /**
     * ivSetting and ivAddCity are typed View, so any view class in the XML fits, and only View
     * members such as click listeners are reachable.
     */
    public final View ivSetting;
    public final View ivAddCity;

    private FragmentWeatherBinding(View root) {
        this.root = root;
        tvGps = root.findViewById(R.id.tv_gps);
        ivBg = root.findViewById(R.id.iv_bg);
        ivLoc = root.findViewById(R.id.iv_loc);
        tvLocation = root.findViewById(R.id.tv_location);
        llRound = root.findViewById(R.id.ll_round);
        viewPager = root.findViewById(R.id.view_pager);
        ivSetting = root.findViewById(R.id.iv_setting);
        ivAddCity = root.findViewById(R.id.iv_add_city);
    }

    /**
     * Passes a null parent, so the inflater has no parent to resolve the root element's layout_
     * attributes against.
     */
    public static FragmentWeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWeatherBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
