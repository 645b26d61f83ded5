/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 * Location is the device's: startLocation answers from the platform's own LocationManager fix and
 * the Geocoder's address for it (the city is the locality, the administrative code is the
 * address's "adCode" extra), on the main thread, or with an error code when there is none.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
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
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.ERROR_CODE_NO_PERMISSION, 0, 0, null, null);
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        if (fix == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_NO_FIX, 0, 0, null, null);
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getExtras() != null) {
                Address address = addresses.get(0);
                String adCode = address.getExtras().getString("adCode");
                if (address.getLocality() != null && adCode != null) {
                    return new AMapLocation(0, fix.getLatitude(), fix.getLongitude(), address.getLocality(), adCode);
                }
            }
        } catch (Exception e) {
            // falls through to the error answer
        }
        return new AMapLocation(AMapLocation.ERROR_CODE_NO_ADDRESS, fix.getLatitude(), fix.getLongitude(), null, null);
    }
}
