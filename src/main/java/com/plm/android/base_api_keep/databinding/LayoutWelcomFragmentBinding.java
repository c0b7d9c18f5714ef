package com.plm.android.base_api_keep.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.android.box.ctsystem.yuzhi.HandBinding;

/** Stands in for the data binding the data-binding compiler generates from layout_welcom_fragment.xml. */
public final class LayoutWelcomFragmentBinding extends HandBinding {

    public LayoutWelcomFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
