/*
 * Binds an item_forecase row: the city name, a WeatherIconView, the temperature and AQI level
 * texts, a RecyclerView, an ObservableScrollView and a divider view. The constructor resolves all
 * seven children from the inflated root once and keeps them in final fields. getRoot hands back
 * that root.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;
import com.briteren.widget.ObservableScrollView;
import com.briteren.widget.WeatherIconView;

/** Stands in for the view binding the Android Gradle plugin generates from item_forecase.xml. */
public final class ItemForecaseBinding implements ViewBinding {
    private final View root;
    public final TextView cityName;
    public final WeatherIconView ivCode;
    public final TextView tvTemp;
    public final TextView tvAqiLevel;
    public final RecyclerView cityRecyclerView;
    public final ObservableScrollView cityScrollView;
    /**
     * line is held as a plain View, so only View members such as visibility are reachable through
     * it.
     */
    public final View line;

    private ItemForecaseBinding(View root) {
        this.root = root;
        cityName = root.findViewById(R.id.city_name);
        ivCode = root.findViewById(R.id.iv_code);
        tvTemp = root.findViewById(R.id.tv_temp);
        tvAqiLevel = root.findViewById(R.id.tv_aqi_level);
        // cityRecyclerView and cityScrollView are looked up separately from the same root. Lookup
        // goes by id only, so how they are nested in the XML is not checked here.
        cityRecyclerView = root.findViewById(R.id.city_recycler_view);
        cityScrollView = root.findViewById(R.id.city_scroll_view);
        line = root.findViewById(R.id.line);
    }

    public static ItemForecaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemForecaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_forecase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemForecaseBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
