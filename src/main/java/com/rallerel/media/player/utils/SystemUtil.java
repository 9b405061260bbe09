package com.rallerel.media.player.utils;

import java.io.File;
import java.lang.reflect.Method;

/**
 * System facts used by the player configuration.
 */
public class SystemUtil {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};

    /**
     * The EMUI API level (ro.build.hw_emui_api_level), or 0 off EMUI.
     */
    public static int getHwEmuiAPILevel() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method getInt = props.getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, "ro.build.hw_emui_api_level", 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * True when no su binary is found on the usual paths.
     */
    public static boolean isNotRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return false;
            }
        }
        return true;
    }
}
