/*
 * Reads device identity for callers: the Android ID from secure settings, the build's brand and
 * model, and the app version name through MyFactory.
 */
package com.prinorix.commonlibrary.tools;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing Android ID becomes an empty string, so this method never returns null.
        return id == null ? "" : id;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        return MyFactory.getVersionName(context);
    }
}
