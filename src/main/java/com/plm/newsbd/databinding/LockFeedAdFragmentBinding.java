/*
 * Holds the BaseFragment model for the lock feed ad layout in one field. Each set stores the new
 * model and then calls changed() on HandBinding. The getter returns the model last set, or null
 * before any set.
 */
package com.plm.newsbd.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.ui.lock.feed.model.BaseFragment;
import com.android.box.ctsystem.yuzhi.HandBinding;

/** Stands in for the data binding the data-binding compiler generates from lock_feed_ad_fragment.xml. */
public final class LockFeedAdFragmentBinding extends HandBinding {
    private BaseFragment lockModel;

    public LockFeedAdFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setLockModel(BaseFragment lockModel) {
        this.lockModel = lockModel;
        changed();
    }

    public BaseFragment getLockModel() {
        return lockModel;
    }
}
