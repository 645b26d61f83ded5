/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 * Holds the options the app sets; the stand-in locates once per startLocation either way.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    private long httpTimeOut;
    private boolean onceLocation;
    private boolean onceLocationLatest;

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }
}
