/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush push SDK, which no registry
 * serves). Push can't be had here: the calls keep the switches the app sets, nothing registers.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;

/**
 * Entry point of the push SDK. No push server is reachable here, so no registration id is ever
 * issued and push stays stopped until the app resumes it; tags are accepted and dropped.
 */
public class JPushInterface {

    private static volatile boolean stopped = true;

    private JPushInterface() {
    }

    /** Starts the SDK. There is no server to connect to, so nothing is registered. */
    public static void init(Context context) {
    }

    /** Turns the SDK's own crash collection off; the stand-in collects nothing anyway. */
    public static void stopCrashHandler(Context context) {
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setDebugMode(boolean debug) {
    }

    /** The id the push server gave this device: none here, so an empty string. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Tags the device on the push server; with no server the tags go nowhere. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    /** Reports that another app woke this one; there is no server to report to. */
    public static void reportWakedData(Context context, Bundle data, int wakeType) {
    }
}
