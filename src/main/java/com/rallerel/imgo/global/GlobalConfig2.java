package com.rallerel.imgo.global;

/**
 * App-wide settings for sharing, push and the live SDK.
 */
public final class GlobalConfig2 {

    /** Extra parameters the server wants on share reports; null for none. */
    public static String shareReportParam;

    /** Whether the app talks to the test environment (push tags get "TEST"). */
    public static boolean testEnv;

    /** Whether the user has passed identity certification. */
    public static boolean isCert;

    private GlobalConfig2() {
    }

    /** The region status as request parameter text (see {@link AppState}). */
    public static String getAbroad() {
        return AppState.getStatusText();
    }
}
