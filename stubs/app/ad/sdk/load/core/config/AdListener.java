// Stand-in for the ad SDK (not served by any registry): callbacks of one ad load.
package app.ad.sdk.load.core.config;

public class AdListener {
    public void onAdLoaded() {
    }
}
