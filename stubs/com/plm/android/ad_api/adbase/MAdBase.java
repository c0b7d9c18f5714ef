// Stand-in for the ad SDK (not served by any registry): the SDK's ad base type.
package com.plm.android.ad_api.adbase;

public class MAdBase {
}
