// Stand-in for AMap's location SDK (its fixes need AMap's servers and a key): reads Android's last
// known fix from LocationManager and names it with Geocoder (province: admin area, district:
// locality). startLocation delivers one fix, or NO_FIX, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    /**
     * Empty in this stub, whereas the real AMap SDK records this privacy consent and refuses to
     * create a client until it has been given.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Delivers a single fix and ignores the stored option, whereas the real SDK keeps locating at
     * the option's interval until stopped.
     */
    public void startLocation() {
        AMapLocation fix = locate();
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        });
    }

    public void onDestroy() {
        listener = null;
    }

    private AMapLocation locate() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (last != null) {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    return new AMapLocation(0, address.getAdminArea(), address.getLocality(), last.getLongitude(), last.getLatitude());
                }
            }
        } catch (Exception e) {
            // no permission or no geocoder: no fix
        }
        return new AMapLocation(AMapLocation.NO_FIX, "", "", 0, 0);
    }
}
