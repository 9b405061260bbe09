package com.rallerel.imgo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.rallerel.imgo.AppContextHolder;

/**
 * Build-time configuration values (SDK keys and the like) read from the manifest's
 * {@code <meta-data>} entries.
 */
public final class AppConfigUtil {

    private AppConfigUtil() {
    }

    /**
     * The meta-data value under {@code key} as text, or "" when there is none.
     */
    public static String getConfigValue(String key) {
        Context context = AppContextHolder.getContext();
        if (context == null || key == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Same as {@link #getConfigValue}. */
    public static String getValue(String key) {
        return getConfigValue(key);
    }
}
