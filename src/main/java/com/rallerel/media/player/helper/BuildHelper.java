package com.rallerel.media.player.helper;

import android.os.Build;

/**
 * Platform checks of the player SDK: API levels and the CPU ABIs the device reports.
 */
public class BuildHelper {

    public static boolean isApi16_JellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isApi26_AndroidOOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isApi31_AndroidSOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * The primary ABI: the first entry of Build.SUPPORTED_ABIS, or "" when the list is empty.
     */
    public static String get_CPU_ABI() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0] != null ? abis[0] : "";
    }

    /**
     * The second ABI the device runs, or "" when it reports only one.
     */
    public static String get_CPU_ABI2() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 1 && abis[1] != null ? abis[1] : "";
    }

    /**
     * True on x86 devices, where the native player modules (P2P, DRM, data source) are not shipped.
     */
    public static boolean supportX86() {
        return get_CPU_ABI().startsWith("x86");
    }
}
