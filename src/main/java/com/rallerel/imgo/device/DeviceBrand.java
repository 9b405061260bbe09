package com.rallerel.imgo.device;

import android.os.Build;

/**
 * The maker of the device, for the features that differ by brand (fold screens and the like).
 */
public final class DeviceBrand {

    private DeviceBrand() {
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) || "samsung".equalsIgnoreCase(Build.BRAND);
    }
}
