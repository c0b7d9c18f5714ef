// Stand-in for the ad SDK (not served by any registry): the ad request of the tool screens.
package com.plm.android.wifimaster.outlive.config;

public class AdConfig extends app.ad.sdk.load.core.config.AdConfig {
}
