/*
 * Keeps a closed flag and a counter for auto-opening H5 in PrefsKeys; auto-open is wanted only
 * while the flag is unset and the counter has reached two.
 */
package app.vote;

import app.util7.PrefsKeys;

public class AutoOpenH5Prefs {
    /**
     * Appended to both keys on every read and write, so values stored under one suffix are not
     * seen under another.
     */
    public static String keySuffix = "";
    public static final String CLOSE_AUTO_OPEN_H5_KEY = "erlang.close.auto.openH5";
    public static final String AUTO_OPEN_H5_COUNT_KEY = "erlang.auto.openH5.count";

    public static boolean isAutoOpenH5Enabled() {
        return !isAutoOpenH5Closed();
    }

    public static void setAutoOpenH5Closed(boolean closed) {
        PrefsKeys.putBoolean(CLOSE_AUTO_OPEN_H5_KEY + keySuffix, closed);
    }

    public static int getAutoOpenH5Count() {
        return PrefsKeys.getInt(AUTO_OPEN_H5_COUNT_KEY  + keySuffix, 0);
    }

    public static boolean isAutoOpenH5Closed() {
        return PrefsKeys.getBoolean(CLOSE_AUTO_OPEN_H5_KEY  + keySuffix, false);
    }

    /**
     * A missing count reads as 0, so the first call stores 1; each call adds one to whatever is
     * stored.
     */
    public static void incrementAutoOpenH5Count() {
        PrefsKeys.putIntCommit(
                AUTO_OPEN_H5_COUNT_KEY + keySuffix,
                PrefsKeys.getInt(AUTO_OPEN_H5_COUNT_KEY + keySuffix, 0) + 1);
    }

    /**
     * With the flag unset, counts 0 and 1 give false, and after two increments the count is 2 and
     * this gives true; once the flag is set, the result is false whatever the count.
     */
    public static boolean shouldAutoOpenH5() {
        return isAutoOpenH5Enabled() && getAutoOpenH5Count() >= 2;
    }
}
