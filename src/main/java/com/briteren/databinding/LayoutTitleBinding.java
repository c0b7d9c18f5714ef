/*
 * Wraps an already inflated layout_title view and exposes ivBack and the title and edit texts. One
 * such view is the layout_title include that FragmentMoreWeatherBinding passes to bind.
 */
package com.briteren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_title.xml. */
public final class LayoutTitleBinding implements ViewBinding {
    private final View root;
    /**
     * ivBack is typed View, so any view class in the XML fits.
     */
    public final View ivBack;
    public final TextView tvTitle;
    public final TextView tvEdit;

    private LayoutTitleBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvEdit = root.findViewById(R.id.tv_edit);
    }

    public static LayoutTitleBinding bind(View root) {
        return new LayoutTitleBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
