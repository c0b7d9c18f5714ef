// Stand-in for the ad SDK (not served by any registry): the full-screen ad page, showing the
// pending ad's placeholder in its container.
package com.plm.android.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.main.core.ui.base.fullscreen.ad.BaseFragment;

public class DispatcherFullActivity extends BaseFragment {
    private FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        container = new FrameLayout(this);
        setContentView(container);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }
}
