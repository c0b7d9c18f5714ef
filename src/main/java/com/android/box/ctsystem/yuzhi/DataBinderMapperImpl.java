/*
 * Lets androidx data binding find the binding for a layout. getDataBinder picks the binding class
 * by layout id and builds it on the given root view. getLayoutId maps a root tag back to a layout
 * id through two parallel arrays. convertBrIdToString turns a BR variable id into its name.
 */
package com.android.box.ctsystem.yuzhi;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briteren.databinding.ActivityBaseResultBinding;
import com.briteren.databinding.ActivityHotspotShareBinding;
import com.briteren.databinding.ActivityWebViewBinding;
import com.plm.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.plm.newsbd.databinding.FragmentLockViewPagerBinding;
import com.plm.newsbd.databinding.FragmentMnewsBinding;
import com.plm.newsbd.databinding.LockFeedAdFragmentBinding;

/**
 * Stands in for the mapper the data-binding compiler generates: layout id to binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * LAYOUTS and TAGS are parallel: TAGS[i] names LAYOUTS[i]. A new layout must be added to both
     * at the same index, or getLayoutId returns the wrong layout.
     */
    private static final int[] LAYOUTS = {R.layout.activity_base_result, R.layout.activity_hotspot_share,
            R.layout.activity_web_view, R.layout.fragment_mnews, R.layout.lock_feed_ad_fragment,
            R.layout.fragment_lock_view_pager, R.layout.layout_welcom_fragment};
    private static final String[] TAGS = {"layout/activity_base_result_0", "layout/activity_hotspot_share_0",
            "layout/activity_web_view_0", "layout/fragment_mnews_0", "layout/lock_feed_ad_fragment_0",
            "layout/fragment_lock_view_pager_0", "layout/layout_welcom_fragment_0"};

    /**
     * Any layout id not listed here gives null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_base_result) return new ActivityBaseResultBinding(component, view);
        if (layoutId == R.layout.activity_hotspot_share) return new ActivityHotspotShareBinding(component, view);
        if (layoutId == R.layout.activity_web_view) return new ActivityWebViewBinding(component, view);
        if (layoutId == R.layout.fragment_mnews) return new FragmentMnewsBinding(component, view);
        if (layoutId == R.layout.lock_feed_ad_fragment) return new LockFeedAdFragmentBinding(component, view);
        if (layoutId == R.layout.fragment_lock_view_pager) return new FragmentLockViewPagerBinding(component, view);
        if (layoutId == R.layout.layout_welcom_fragment) return new LayoutWelcomFragmentBinding(component, view);
        return null;
    }

    /**
     * Every call returns null, whatever the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This is a linear scan. For example, "layout/fragment_mnews_0" matches index 3 and
        // returns R.layout.fragment_mnews. An unknown or null tag finds no match and gives 0.
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) return LAYOUTS[i];
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Each case is one BR constant, so the BR ids must stay distinct for the switch to
        // compile. An unknown id gives null.
        switch (id) {
            case BR._all: return "_all";
            case BR.lockModel: return "lockModel";
            case BR.title: return "title";
            case BR.url: return "url";
            default: return null;
        }
    }
}
