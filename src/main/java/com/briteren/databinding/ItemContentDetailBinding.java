/*
 * Binds one item_content_detail row: the high and low texts and the WeatherIconView ivCode. The
 * inflate overloads create the row, the private constructor looks the three views up once, and
 * getRoot returns the row itself.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;
import com.briteren.widget.WeatherIconView;

/** Stands in for the view binding the Android Gradle plugin generates from item_content_detail.xml. */
public final class ItemContentDetailBinding implements ViewBinding {
    private final View root;
    public final TextView tvHigh;
    public final TextView tvLow;
    public final WeatherIconView ivCode;

    private ItemContentDetailBinding(View root) {
        this.root = root;
        tvHigh = root.findViewById(R.id.tv_high);
        tvLow = root.findViewById(R.id.tv_low);
        ivCode = root.findViewById(R.id.iv_code);
    }

    public static ItemContentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the row is added to parent at once. Passing parent with false only
     * gives the root its layout parameters.
     */
    public static ItemContentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_content_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemContentDetailBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
