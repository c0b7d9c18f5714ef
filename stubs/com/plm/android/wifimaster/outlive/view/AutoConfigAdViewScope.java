// Stand-in for the ad SDK (not served by any registry): an ad slot that shows video and native ads
// as the placeholder of AdScope.
package com.plm.android.wifimaster.outlive.view;

import com.plm.android.wifimaster.outlive.scope.AdScope;

import app.ad.sdk.load.core.config.AdConfig;

public class AutoConfigAdViewScope extends AdScope {

    public void showAd(AdConfig config, Runnable onShown) {
        show(config);
        onShown.run();
    }

    public void addNativeAd(AdConfig config) {
        show(config);
    }
}
