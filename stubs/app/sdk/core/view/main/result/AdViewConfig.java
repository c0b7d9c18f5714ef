// Stand-in for the ad SDK (not served by any registry): the ad request of the result pages, whose
// position is the ad id.
package app.sdk.core.view.main.result;

import app.ad.sdk.load.core.config.AdConfig;

public class AdViewConfig extends AdConfig {
    public void setPosition(String position) {
        setAdId(position);
    }
}
