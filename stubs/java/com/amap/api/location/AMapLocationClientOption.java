/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 * Takes the options the app sets; the stand-in locates once per startLocation either way, so
 * none of them changes its answer.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public void setHttpTimeOut(long httpTimeOut) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }
}
