package com.cyvenor.live.tools.toolkit.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts for the live module's reports: ids, model, OS version, tablet, and whether the app
 * is the international build (its package com.rallerel.imgo.activity.inter).
 */
public final class DeviceUtils {
    private static final String INTER_PACKAGE = "com.rallerel.imgo.activity.inter";

    private DeviceUtils() {
    }

    /** The device's ANDROID_ID, or "" when it has none. */
    public static String getAndroidDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The id the reports name the device by: its ANDROID_ID. */
    public static String getDeviceId(Context context) {
        return getAndroidDeviceId(context);
    }

    /** No MAC address is read (the system hides it from apps): always "". */
    public static String getDeviceMacAddress(Context context) {
        return "";
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isInterVersion(Context context) {
        return INTER_PACKAGE.equals(context.getPackageName());
    }
}
