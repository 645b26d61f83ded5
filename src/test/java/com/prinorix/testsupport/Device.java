/*
 * Puts the test device at one fixed place. It grants both location permissions, hands a GPS fix to
 * Robolectric's LocationManager shadow, and makes every Geocoder answer with one Zhengzhou address
 * that carries its adCode in the extras.
 */
package com.prinorix.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

/** The device's location, as the AMap stand-in reads it: the platform's fix and its address. */
public class Device {

    /** Location allowed, and the device is in Zhengzhou's Jinshui district (adcode 410105). */
    public static void inZhengzhou() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.80);
        fix.setLongitude(113.66);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("郑州市");
        Bundle extras = new Bundle();
        extras.putString("adCode", "410105");
        address.setExtras(extras);
        // ShadowDeviceGeocoder keeps a copy of this list, and AppStateReset empties it before each
        // test, so each test that needs the address calls this again.
        ShadowDeviceGeocoder.setFromLocation(Collections.singletonList(address));
    }
}
