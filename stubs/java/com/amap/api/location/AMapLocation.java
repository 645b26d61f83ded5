/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 * One location answer: a fix with its city and administrative code, or an error code.
 */
package com.amap.api.location;

public class AMapLocation {
    /** No location permission. */
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    /** The platform has no location fix. */
    public static final int ERROR_CODE_NO_FIX = 4;
    /** The fix could not be turned into a city. */
    public static final int ERROR_CODE_NO_ADDRESS = 8;

    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String adCode;

    AMapLocation(int errorCode, double latitude, double longitude, String city, String adCode) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.adCode = adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", city=" + city + ", adCode=" + adCode
                + ", latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
