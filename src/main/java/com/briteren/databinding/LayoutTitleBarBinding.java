/*
 * Wraps an already inflated layout_title_bar view and exposes its title TextView and leftIcon
 * ImageView, each found once by id in the constructor. bind inflates and attaches nothing.
 */
package com.briteren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_title_bar.xml. */
public final class LayoutTitleBarBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final ImageView leftIcon;

    private LayoutTitleBarBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        leftIcon = root.findViewById(R.id.left_icon);
    }

    public static LayoutTitleBarBinding bind(View root) {
        return new LayoutTitleBarBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
