// Stand-in for the ad SDK (not served by any registry): the full-screen ad page, showing the
// pending ad's placeholder in its container.
package com.plm.android.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.plm.android.wifimaster.outlive.scope.AdScope;

import app.ad.sdk.load.core.config.AdConfig;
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
        AdConfig config = new AdConfig();
        config.setActivity(this);
        config.setAdId(getAdInterceptor().adKey + " " + getAdInterceptor().adIndex);
        config.setContainer(container);
        AdScope scope = new AdScope();
        getLifecycle().addObserver(scope);
        scope.loadAd(config);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }
}
