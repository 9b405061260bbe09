package com.rallerel.imgo.global;

/**
 * The region status of the app ("abroad"): which catalogue and language the servers serve. It is
 * the value {@link PlayerSettings} keeps as its soft limit; 0 is the mainland catalogue.
 */
public final class AppState {

    private AppState() {
    }

    public static int getStatus() {
        return PlayerSettings.getSoftLimit();
    }

    /** {@link #getStatus()} as request parameter text. */
    public static String getStatusText() {
        return PlayerSettings.getSoftLimitText();
    }
}
