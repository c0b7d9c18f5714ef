// Stand-in for AMap's location SDK (its fixes need AMap's servers and a key): one fix. errorCode is
// 0 for a fix and NO_FIX without one.
package com.amap.api.location;

public class AMapLocation {
    public static final int NO_FIX = 12;
    private final int errorCode;
    private final String province;
    private final String district;
    private final double longitude;
    private final double latitude;

    public AMapLocation(int errorCode, String province, String district, double longitude, double latitude) {
        this.errorCode = errorCode;
        this.province = province;
        this.district = district;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", province=" + province + ", district=" + district
                + ", longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
