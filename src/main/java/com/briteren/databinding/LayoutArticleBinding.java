/*
 * Wraps a layout_article view given to bind and exposes its title and content texts, looked up
 * once in the constructor. FragmentWeatherChildBinding builds it from its layout_article include.
 */
package com.briteren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the view binding the Android Gradle plugin generates from layout_article.xml. */
public final class LayoutArticleBinding implements ViewBinding {
    private final View root;
    public final TextView tvTitle;
    public final TextView tvContent;

    private LayoutArticleBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tv_title);
        tvContent = root.findViewById(R.id.tv_content);
    }

    /**
     * Takes the view as is; nothing is inflated or attached.
     */
    public static LayoutArticleBinding bind(View root) {
        return new LayoutArticleBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
