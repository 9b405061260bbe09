/*
 * Records in PrefsKeys whether each runtime permission has been requested and what state the
 * permission alert dialog reached. Every requested flag is a boolean read with default false, and
 * its mark method only ever sets it to true. The dialog state is an int key; saving any state also
 * marks the location alert as shown.
 */
package app.permission2;

import app.util7.PrefsKeys;

/**
 * 权限相关的 SharedPreferences 读写助手。
 */
public class PermissionPrefs {

    // ---- SP keys ----
    public static final String PHONE_STATE_REQUESTED_KEY = "pref_key_permission_phone_state_is_requested";
    public static final String EXTERNAL_STORAGE_REQUESTED_KEY = "pref_key_permission_external_storage_is_requested";
    public static final String LOCATION_REQUESTED_KEY = "pref_key_permission_location_is_requested";
    public static final String ALERT_DIALOG_STATE_KEY = "pref_key_permission_alert_dialog_state";
    public static final String ALERT_DIALOG_LOCATION_SHOWN_KEY = "pref_key_permission_alert_dialog_shown_has_location";

    // ---- alert dialog states ----
    public static final int ALERT_DIALOG_STATE_SHOWN = 1;
    public static final int ALERT_DIALOG_STATE_DONE = 2;

    public static boolean isLocationAlertShown() {
        return PrefsKeys.getBoolean(ALERT_DIALOG_LOCATION_SHOWN_KEY, false);
    }

    public static boolean isLocationRequested() {
        return PrefsKeys.getBoolean(LOCATION_REQUESTED_KEY, false);
    }

    public static boolean isPhoneStateRequested() {
        return PrefsKeys.getBoolean(PHONE_STATE_REQUESTED_KEY, false);
    }

    public static boolean isExternalStorageRequested() {
        return PrefsKeys.getBoolean(EXTERNAL_STORAGE_REQUESTED_KEY, false);
    }

    public static boolean isAlertDialogAccepted() {
        // Accepted means exactly state 1: a missing key reads as -1, and state 2 gives false.
        int state = PrefsKeys.getInt(ALERT_DIALOG_STATE_KEY, -1);
        return state == ALERT_DIALOG_STATE_SHOWN;
    }

    public static boolean isAlertDialogHandled() {
        int state = PrefsKeys.getInt(ALERT_DIALOG_STATE_KEY, -1);
        // Handled covers both states, so after saveAlertDialogState(2) this returns true while
        // isAlertDialogAccepted returns false.
        return state == ALERT_DIALOG_STATE_SHOWN || state == ALERT_DIALOG_STATE_DONE;
    }

    public static void markLocationAlertShown() {
        PrefsKeys.putBoolean(ALERT_DIALOG_LOCATION_SHOWN_KEY, true);
    }

    public static void markLocationRequested() {
        PrefsKeys.putBoolean(LOCATION_REQUESTED_KEY, true);
    }

    public static void markPhoneStateRequested() {
        PrefsKeys.putBoolean(PHONE_STATE_REQUESTED_KEY, true);
    }

    public static void markExternalStorageRequested() {
        PrefsKeys.putBoolean(EXTERNAL_STORAGE_REQUESTED_KEY, true);
    }

    public static void saveAlertDialogState(int state) {
        PrefsKeys.putInt(ALERT_DIALOG_STATE_KEY, state);
        // Any saved state, including values other than 1 or 2, also sets the location-alert-shown
        // flag.
        markLocationAlertShown();
    }
}
