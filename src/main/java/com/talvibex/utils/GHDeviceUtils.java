package com.talvibex.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id the game hall's reports carry: the device's ANDROID_ID.
 */
public final class GHDeviceUtils {
    private GHDeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
