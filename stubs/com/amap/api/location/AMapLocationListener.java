// Stand-in for AMap's location SDK (its fixes need AMap's servers and a key): receives fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
