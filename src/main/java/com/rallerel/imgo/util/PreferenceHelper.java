package com.rallerel.imgo.util;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import app.util7.MmkvUtil;
import app.util7.PrefsKeys;

/**
 * Static key-value access for the app's settings. Values live in the default store behind
 * {@link PrefsKeys}, so a key written here is read back by PrefsKeys, PrefUtils and PrefUtil alike.
 * Crash entries waiting to be sent go to a store of their own (see {@link #putErrorCommit}).
 */
public final class PreferenceHelper {

    /**
     * Name of the store that holds cached crash entries, keyed by their crash time.
     */
    private static final String ERROR_STORE = "pref_error_store";

    private PreferenceHelper() {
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

    /**
     * Same as {@link #getInt(String)}.
     */
    public static int getInt3(String key) {
        return getInt(key);
    }

    /**
     * Returns -1 when the key is absent.
     */
    public static long getLong(String key) {
        return PrefsKeys.getLong(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PrefsKeys.getBoolean(key, defValue);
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

    public static void putString(String key, String value) {
        PrefsKeys.putString(key, value);
    }

    public static void putStringApply(String key, String value) {
        PrefsKeys.putString(key, value);
    }

    /**
     * Returns whether the write succeeded.
     */
    public static boolean putStringCommit(String key, String value) {
        return PrefsKeys.putStringCommit(key, value);
    }

    public static void putIntApply(String key, int value) {
        PrefsKeys.putInt(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsKeys.putBoolean(key, value);
    }

    public static void putLong(String key, long value) {
        PrefsKeys.putLong(key, value);
    }

    /**
     * Caches one crash entry until it has been sent; {@link #removeError} drops it afterwards.
     */
    public static boolean putErrorCommit(String key, String value) {
        return MmkvUtil.putStringToStore(ERROR_STORE, key, value);
    }

    public static void putErrorApply(String key, String value) {
        MmkvUtil.putStringToStore(ERROR_STORE, key, value);
    }

    /**
     * Every cached crash entry, key to value; empty when there is none or the store can't be opened.
     */
    public static Map<String, ?> getAllErrorEntries() {
        Map<String, String> entries = new HashMap<>();
        MMKV store = MmkvUtil.getMmkv(ERROR_STORE);
        if (store == null) {
            return entries;
        }
        String[] keys = store.allKeys();
        if (keys != null) {
            for (String key : keys) {
                entries.put(key, store.decodeString(key, null));
            }
        }
        return entries;
    }

    public static void removeError(String key) {
        MMKV store = MmkvUtil.getMmkv(ERROR_STORE);
        if (store != null) {
            store.removeValueForKey(key);
        }
    }
}
