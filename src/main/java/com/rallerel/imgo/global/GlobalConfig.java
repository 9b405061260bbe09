package com.rallerel.imgo.global;

/**
 * App-wide settings that the server config can change while the app runs.
 */
public final class GlobalConfig {

    /** 1 when image URLs ask the CDN for a cropped size; any other value leaves URLs as they are. */
    public static int IMAGE_CROP_MODE = 1;

    /** Whether P2P delivery is switched on by the server. */
    public static boolean p2pEnabled;

    private GlobalConfig() {
    }

    /** The region status as request parameter text (see {@link AppState}). */
    public static String getAbroad() {
        return AppState.getStatusText();
    }
}
