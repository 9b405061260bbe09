package app.util;

import app.util7.PrefsKeys;

/**
 * The app's settings store under the names the player settings use; {@link PrefsKeys} keeps them.
 */
public final class SharedPrefs {

    private SharedPrefs() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PrefsKeys.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return PrefsKeys.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return PrefsKeys.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsKeys.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        PrefsKeys.putInt(key, value);
    }

    public static void put(String key, int value) {
        PrefsKeys.putInt(key, value);
    }

    public static void putString(String key, String value) {
        PrefsKeys.putString(key, value);
    }
}
