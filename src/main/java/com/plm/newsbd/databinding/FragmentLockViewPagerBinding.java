package com.plm.newsbd.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.res.R;
import com.android.box.ctsystem.yuzhi.HandBinding;

/** Stands in for the data binding the data-binding compiler generates from fragment_lock_view_pager.xml. */
public final class FragmentLockViewPagerBinding extends HandBinding {
    public final ViewPager2 viewPage2;

    public FragmentLockViewPagerBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewPage2 = root.findViewById(R.id.view_page2);
    }
}
