/*
 * Binds one item_setting row: the title text and the row itself. inflate creates the view, and the
 * constructor keeps it as root and looks up tv_item_title once.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from item_setting.xml. */
public final class ItemSettingBinding implements ViewBinding {
    private final View root;
    public final TextView tvItemTitle;
    public final View rlItem;

    private ItemSettingBinding(View root) {
        this.root = root;
        tvItemTitle = root.findViewById(R.id.tv_item_title);
        // rlItem is the root itself, not a lookup, so it always equals getRoot(). A listener set
        // on it covers the whole row.
        rlItem = root;
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSettingBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
