/*
 * Keeps permission bookkeeping in preferences through PreferenceHelper: three one-way flags
 * recording that phone-state, external-storage and location access have been requested, plus an
 * integer alert-dialog state. The mark methods only ever write true, so as far as this class goes
 * a flag stays set once marked, and the readers default to false before that.
 */
package com.cyvenor.common.utils;

import com.rallerel.imgo.util.PreferenceHelper;

public class PermissionPrefs {
    public static final String PHONE_STATE_REQUESTED_KEY = "pref_key_permission_phone_state_is_requested";
    public static final String EXTERNAL_STORAGE_REQUESTED_KEY = "pref_key_permission_external_storage_is_requested";
    public static final String LOCATION_REQUESTED_KEY = "pref_key_permission_location_is_requested";

    public static final String ALERT_DIALOG_STATE_KEY = "pref_key_permission_alert_dialog_state";

    public static final int ALERT_DIALOG_STATE_ONE = 1;
    public static final int ALERT_DIALOG_STATE_TWO = 2;

    /**
     * True only for stored states 1 and 2; any other value, including whatever getInt yields for
     * an absent key, means no dialog. For example, state 2 gives true here but false from
     * isAlertDialogStateOne.
     */
    public static boolean isAlertDialogNeeded() {
        int code = PreferenceHelper.getInt(ALERT_DIALOG_STATE_KEY);
        return code == ALERT_DIALOG_STATE_ONE || code == ALERT_DIALOG_STATE_TWO;
    }

    public static void setAlertDialogState(int code) {
        PreferenceHelper.putIntApply(ALERT_DIALOG_STATE_KEY, code);
    }

    public static boolean isAlertDialogStateOne() {
        return PreferenceHelper.getInt(ALERT_DIALOG_STATE_KEY) == ALERT_DIALOG_STATE_ONE;
    }

    public static void markPhoneStateRequested() {
        PreferenceHelper.putBoolean(PHONE_STATE_REQUESTED_KEY, true);
    }

    public static boolean isPhoneStateRequested() {
        return PreferenceHelper.getBoolean(PHONE_STATE_REQUESTED_KEY, false);
    }

    public static void markExternalStorageRequested(){
        PreferenceHelper.putBoolean(EXTERNAL_STORAGE_REQUESTED_KEY, true);
    }

    public static boolean isExternalStorageRequested(){
        return PreferenceHelper.getBoolean(EXTERNAL_STORAGE_REQUESTED_KEY, false);
    }

    public static void markLocationRequested(){
        PreferenceHelper.putBoolean(LOCATION_REQUESTED_KEY, true);
    }

    public static boolean isLocationRequested(){
        return PreferenceHelper.getBoolean(LOCATION_REQUESTED_KEY, false);
    }

}
