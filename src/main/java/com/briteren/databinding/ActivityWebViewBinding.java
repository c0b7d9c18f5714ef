/*
 * Holds a title bar, a WebView and two variables, title and url. Setting either marks the binding
 * dirty. On the next rebind, bind writes the title, sets the bar's back icon and loads the url.
 */
package com.briteren.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import app.ui.common.binding.BindingAdapters;
import com.android.box.ctsystem.yuzhi.HandBinding;
import com.android.box.ctsystem.yuzhi.R;

/** Stands in for the data binding the data-binding compiler generates from activity_web_view.xml. */
public final class ActivityWebViewBinding extends HandBinding {
    public final LayoutTitleBarBinding titleBar;
    public final WebView webView;
    private String title;
    private String url;

    public ActivityWebViewBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleBar = LayoutTitleBarBinding.bind(root.findViewById(R.id.title_bar));
        webView = root.findViewById(R.id.web_view);
    }

    public void setTitle(String title) {
        this.title = title;
        changed();
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
        changed();
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void bind() {
        // The title is written even when null, which empties the bar text. Every rebind with a url
        // set calls loadWebHtml again, including a rebind caused only by setTitle.
        titleBar.title.setText(title);
        BindingAdapters.setLeftIconBack(titleBar.leftIcon, true);
        if (url != null) {
            BindingAdapters.loadWebHtml(webView, url);
        }
    }
}
