package com.rallerel.imgo.util;

import app.util7.PrefsKeys;

/**
 * Short-hand settings access on the default store of {@link PrefsKeys}; shares its keys with
 * {@link PreferenceHelper}.
 */
public final class PrefUtils {

    private PrefUtils() {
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

    /**
     * Returns -1 when the key is absent.
     */
    public static int getInt(String key) {
        return PrefsKeys.getInt(key);
    }

    public static int getInt(String key, int defValue) {
        return PrefsKeys.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return PrefsKeys.getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsKeys.putBoolean(key, value);
    }

    public static void putString(String key, String value) {
        PrefsKeys.putString(key, value);
    }

    public static void putInt(String key, int value) {
        PrefsKeys.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        PrefsKeys.putLong(key, value);
    }

    public static void put(String key, String value) {
        PrefsKeys.putString(key, value);
    }

    public static void put(String key, int value) {
        PrefsKeys.putInt(key, value);
    }

    public static void put(String key, long value) {
        PrefsKeys.putLong(key, value);
    }

    public static void put(String key, boolean value) {
        PrefsKeys.putBoolean(key, value);
    }
}
