package com.prinorix.testsupport;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder: every Geocoder the app (or the AMap stand-in) creates answers with the
 * address a test set for the device. Robolectric's own shadow keeps the address per instance,
 * which a test cannot reach.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {
    private static List<Address> addresses = new ArrayList<>();

    public static void setFromLocation(List<Address> list) {
        addresses = new ArrayList<>(list);
    }

    static void reset() {
        addresses = new ArrayList<>();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
