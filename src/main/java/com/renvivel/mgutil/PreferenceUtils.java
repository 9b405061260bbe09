/*
 * Reads and writes typed values in one SharedPreferences file, named by prefsName and opened with
 * mode 4 on each call. Writes go through commitEditor, which commits synchronously and turns any
 * exception into false. getString catches exceptions and falls back to its default, but the other
 * getters let exceptions propagate. getBoolean returns false, not the default, when no preferences
 * object is available.
 */
package com.renvivel.mgutil;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    /**
     * Public and mutable. Every getter and setter reads it on each call, so changing it sends all
     * later reads and writes to another file.
     */
    public static String prefsName = "MGMICommon";
    /**
     * These key names are for callers; no method in this class uses them.
     */
    public static final String KEY_USER_AGENT = "mgmi_user_agent";
    public static final String KEY_SWITCH_IMA = "mgmi_switch_ima";
    public static final String KEY_SWITCH_GDT = "mgmi_switch_gdt";
    public static final String KEY_SWITCH_SAIKEFEISI = "mgmi_switch_saikefeisi";
    public static final String KEY_SWITCH_OPPO = "mgmi_switch_oppo";
    public static final String KEY_SWITCH_DRABENIX = "mgmi_switch_drabenix";
    public static final String KEY_SWITCH_PARBAT = "mgmi_switch_parbat";
    public static final String KEY_SWITCH_NEWFEATURE = "mgmi_switch_newfeature";
    public static final String KEY_BOOT_TIMEOUT = "mgmi_boot_timeout";
    public static final String KEY_WARM_BOOT_VALID_TIMEOUT = "mgmi_warm_boot_valid_timeout";
    public static final String KEY_IMEI_CACHE = "mgmi_imei_cache";
    public static final String KEY_MAC_CACHE = "mgmi_mac_cache";
    public static final String KEY_APP_STORE_CACHE = "mgmi_app_store_cache";
    public static final String KEY_USER_LOGIN_CACHE = "mgmi_user_login_cache";

    public PreferenceUtils() {
    }

    public static String getString(Context context, String key, String def) {
        // Starts at def, so the catch still returns the default if getPreferences or getString
        // throws, for example when the stored value is not a String.
        String value = def;

        try {
            SharedPreferences preferences = getPreferences(context, prefsName);
            if (preferences == null) {
                return def;
            } else {
                value = preferences.getString(key, def);
                return value;
            }
        } catch (Exception e) {
            return value;
        }
    }

    private static SharedPreferences getPreferences(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, 4);
    }

    public static boolean putString(Context context, String key, String value) {
        // Unlike getString, a null context or a failure in getPreferences or edit throws out of
        // the setter; only the commit itself is guarded.
        SharedPreferences.Editor editor = getPreferences(context, prefsName).edit();
        editor.putString(key, value);
        return commitEditor(editor);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPreferences(context, prefsName).edit();
        editor.putInt(key, value);
        return commitEditor(editor);
    }

    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPreferences(context, prefsName).edit();
        editor.putLong(key, value);
        return commitEditor(editor);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(context, prefsName).edit();
        editor.putBoolean(key, value);
        return commitEditor(editor);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences preferences = getPreferences(context, prefsName);
        // A missing preferences object gives false regardless of def, and a stored value that is
        // not a boolean throws ClassCastException.
        return preferences != null && preferences.getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        SharedPreferences preferences = getPreferences(context, prefsName);
        if (preferences == null) {
            return def;
        } else {
            return preferences.getInt(key, def);
        }
    }

    public static long getLong(Context context, String key, long def) {
        SharedPreferences preferences = getPreferences(context, prefsName);
        if (preferences == null) {
            return def;
        } else {
            return preferences.getLong(key, def);
        }
    }

    private static boolean commitEditor(SharedPreferences.Editor editor) {
        try {
            // commit writes to disk synchronously and reports whether it succeeded, so every put
            // method blocks the calling thread.
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }
}
