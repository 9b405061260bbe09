package com.rallerel.media.utils;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Vendor and chip facts of the device, read from android.os.Build and the vendor system
 * properties (EMUI, MagicOS, MIUI, ColorOS, OriginOS ...).
 */
public class AndroidOSUtils {

    /**
     * Vendor properties that carry the vendor system's version, tried in this order.
     */
    private static final String[] MF_OS_VERSION_KEYS = {
            "ro.build.version.emui", "ro.build.version.magic", "ro.miui.ui.version.name",
            "ro.build.version.opporom", "ro.vivo.os.version", "ro.build.version.oneui",
            "ro.flyme.version.id"};

    public static String getMf() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHONOR() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * OPPO and its sister brands (realme, OnePlus) share the ColorOS display stack.
     */
    public static boolean isOppo() {
        String mf = getMf().toLowerCase(Locale.ROOT);
        return mf.contains("oppo") || mf.contains("realme") || mf.contains("oneplus");
    }

    /**
     * The SoC model (API 31+), or null when the platform does not report it.
     */
    public static String getCPUChipMod() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return null;
        }
        return unknownToNull(Build.SOC_MODEL);
    }

    /**
     * The SoC manufacturer (API 31+), or null when the platform does not report it.
     */
    public static String getCPUChipMf() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return null;
        }
        return unknownToNull(Build.SOC_MANUFACTURER);
    }

    /**
     * The chip name for display when no SoC model is known: the board platform property, then
     * Build.HARDWARE, else "ncpu".
     */
    public static String getCPUChipMod4Display() {
        String platform = getSystemProperty("ro.board.platform");
        if (platform != null && !platform.isEmpty()) {
            return platform;
        }
        String hardware = unknownToNull(Build.HARDWARE);
        return hardware != null ? hardware : "ncpu";
    }

    /**
     * The vendor system's version, e.g. "EmotionUI_12.0.0", else the Android release.
     */
    public static String getAndroidMfOSVersion() {
        for (String key : MF_OS_VERSION_KEYS) {
            String value = getSystemProperty(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "android_" + Build.VERSION.RELEASE;
    }

    /**
     * Device facts sent as the "ext" parameter of the config request.
     */
    public static Map<String, String> getConfigExt() {
        Map<String, String> ext = new HashMap<>();
        ext.put("mf", getMf());
        ext.put("mod", Build.MODEL);
        ext.put("osv", getAndroidMfOSVersion());
        String chipMf = getCPUChipMf();
        ext.put("chipmf", chipMf == null ? "" : chipMf);
        String chipMod = getCPUChipMod();
        ext.put("chipmod", chipMod == null ? getCPUChipMod4Display() : chipMod);
        return ext;
    }

    /**
     * A system property through android.os.SystemProperties, or null when it cannot be read.
     */
    static String getSystemProperty(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }

    private static String unknownToNull(String value) {
        return value == null || value.isEmpty() || Build.UNKNOWN.equals(value) ? null : value;
    }
}
