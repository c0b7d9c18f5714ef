/*
 * Holds typed references to the views of the fragment_more_weather layout, so callers need no
 * findViewById calls of their own. Either inflate overload builds the view tree and hands its root
 * to the private constructor. The constructor looks up each child once and keeps it in a final
 * field, and it wraps the title include in its own LayoutTitleBinding. getRoot returns that same
 * root.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;
import com.briteren.widget.ObservableScrollView;

/** Stands in for the view binding the Android Gradle plugin generates from fragment_more_weather.xml. */
public final class FragmentMoreWeatherBinding implements ViewBinding {
    private final View root;
    public final TextView tvDay;
    public final TextView tvMonth;
    public final TextView tvWeek;
    public final LayoutTitleBinding layoutTitle;
    public final View llAddCity;
    public final RecyclerView headRecyclerView;
    public final RecyclerView rvForecast;
    public final ObservableScrollView headScrollView;
    public final FrameLayout flAdv2;

    private FragmentMoreWeatherBinding(View root) {
        this.root = root;
        tvDay = root.findViewById(R.id.tv_day);
        tvMonth = root.findViewById(R.id.tv_month);
        tvWeek = root.findViewById(R.id.tv_week);
        // The include's view goes straight to LayoutTitleBinding.bind, whose constructor calls
        // findViewById on it. The layout must therefore contain layout_title, or construction
        // fails with NullPointerException.
        layoutTitle = LayoutTitleBinding.bind(root.findViewById(R.id.layout_title));
        llAddCity = root.findViewById(R.id.ll_add_city);
        headRecyclerView = root.findViewById(R.id.head_recycler_view);
        rvForecast = root.findViewById(R.id.rv_forecast);
        headScrollView = root.findViewById(R.id.head_scroll_view);
        flAdv2 = root.findViewById(R.id.fl_adv2);
    }

    public static FragmentMoreWeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMoreWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // parameters. The addView below does the attaching, which needs parent to be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_more_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMoreWeatherBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
