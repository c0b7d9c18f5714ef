/*
 * Inflates the settings screen and exposes its RecyclerView and its included title layout, wrapped
 * through LayoutTitleBinding.bind.
 */
package com.briteren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from activity_setting.xml. */
public final class ActivitySettingBinding implements ViewBinding {
    private final View root;
    public final LayoutTitleBinding layoutTitle;
    public final RecyclerView recyclerView;

    private ActivitySettingBinding(View root) {
        this.root = root;
        // The include is found by R.id.layout_title and wrapped, so the title's inner views are
        // reached through layoutTitle.
        layoutTitle = LayoutTitleBinding.bind(root.findViewById(R.id.layout_title));
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while inflating detached still gives the root layout params from that
        // parent. The view is then added only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySettingBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
