package com.rallerel.imgo.util;

/**
 * App-wide settings held in memory while the app runs; the config manager saves them.
 */
public final class AppSettings {

    /** The play mode setting: 0 is the default mode. */
    public static int value;

    private AppSettings() {
    }
}
