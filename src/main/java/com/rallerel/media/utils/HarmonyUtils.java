package com.rallerel.media.utils;

import java.lang.reflect.Method;

/**
 * HarmonyOS detection through com.huawei.system.BuildEx and the Harmony system properties. The
 * answer is read once (getHarmonyOs) and kept.
 */
public class HarmonyUtils {

    private static volatile Boolean sHarmonyOs;

    /**
     * Reads and caches whether the device runs HarmonyOS.
     */
    public static boolean getHarmonyOs() {
        if (sHarmonyOs == null) {
            boolean harmony = false;
            try {
                Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
                Method getOsBrand = buildEx.getMethod("getOsBrand");
                harmony = "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(null)));
            } catch (Throwable e) {
                harmony = false;
            }
            sHarmonyOs = harmony;
        }
        return sHarmonyOs;
    }

    public static boolean isHarmonyOs() {
        return getHarmonyOs();
    }

    /**
     * The HarmonyOS version, e.g. "3.0.0", or "" when unknown.
     */
    public static String getHarmonyVersion() {
        String version = AndroidOSUtils.getSystemProperty("hw_sc.build.platform.version");
        return version == null ? "" : version;
    }

    /**
     * The chip type HarmonyOS reports, or null when it reports none.
     */
    public static String getHarmonyChiptype() {
        if (!isHarmonyOs()) {
            return null;
        }
        String chip = AndroidOSUtils.getSystemProperty("ro.hardware.chipname");
        return chip == null || chip.isEmpty() ? null : chip;
    }

    /**
     * 1 when HarmonyOS says the screen takes the vendor's private HDR format, else 0.
     */
    public static int getPrivateSupportHDR() {
        if (!isHarmonyOs()) {
            return 0;
        }
        return "1".equals(AndroidOSUtils.getSystemProperty("ro.config.hw_hdr_private")) ? 1 : 0;
    }
}
