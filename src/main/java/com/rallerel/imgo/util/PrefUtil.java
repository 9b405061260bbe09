package com.rallerel.imgo.util;

import app.util7.PrefsKeys;

/**
 * Settings access used by the push and share code; the same default store as
 * {@link PreferenceHelper} and {@link PrefUtils}.
 */
public final class PrefUtil {

    private PrefUtil() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PrefsKeys.getBoolean(key, defValue);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(String key) {
        return PrefsKeys.getString(key);
    }

    public static String getString(String key, String defValue) {
        return PrefsKeys.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return PrefsKeys.getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        PrefsKeys.putString(key, value);
    }

    /**
     * Same as {@link #putString}.
     */
    public static void saveString(String key, String value) {
        PrefsKeys.putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsKeys.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        PrefsKeys.putInt(key, value);
    }
}
