/*
 * Holds playback flags as public static fields that any code in the process reads or writes
 * directly, with no accessors, so each value lasts until reassigned. Several codes are kept as
 * strings that default to "0" or "1".
 */
package com.rallerel.imgo.global;

/**
 * Global runtime flags.
 */
public class PlayerFlags {

    public static String sPlayType     = "1";
    public static String sLastPlayUrl  = "";
    public static boolean sAutoPlay    = true;
    public static boolean sIsLive      = false;
    public static String sQualityKey   = "1";
    public static String sSubtitleId   = "0";
    public static String sAudioTrack   = "0";
    public static String sDefinition   = "0";
    public static boolean sIsMuted     = false;
    public static int sRetryTimes      = 3;
    public static boolean sIsSeeking   = false;
    public static boolean sIsBuffering = false;
    public static boolean sIsPrepared  = false;
    public static boolean sIsAutoRetry = true;

}
