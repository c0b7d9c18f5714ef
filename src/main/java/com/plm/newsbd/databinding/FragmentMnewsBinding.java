package com.plm.newsbd.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.main.res.R;
import com.android.box.ctsystem.yuzhi.HandBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Stands in for the data binding the data-binding compiler generates from fragment_mnews.xml. */
public final class FragmentMnewsBinding extends HandBinding {
    public final SmartRefreshLayout refreshLayout;

    public FragmentMnewsBinding(DataBindingComponent component, View root) {
        super(component, root);
        refreshLayout = root.findViewById(R.id.refresh_layout);
    }
}
