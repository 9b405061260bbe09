/*
 * Static wrapper around the Countly shared instance that forwards ad click and exposure URLs to
 * it. init sets up that instance with the config URL, and the track methods reuse the same
 * instance. Every call to the library is wrapped in a Throwable catch, so tracking errors are
 * printed and never reach the caller.
 */
package com.teltenix.reporter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.custommma.mobile.tracking.api.Countly;

import java.util.List;

public final class CountlyTracker {

    private static final String TAG = "MMASDKWrapper";

    private static final boolean DEBUG = false;

    /**
     * Returned by getVersion.
     */
    private static final String VERSION = "1";

    private static final String SERVER_URL = "https://config.ads.example/mmasdk_v2.xml";

    public static void init(Context context) {
        Countly countly = Countly.sharedInstance();
        try {
            // Logging is turned off before init so init runs without logs.
            countly.setLogState(false);
            countly.init(context, SERVER_URL);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return;
    }


    public static void trackExposeList(List<String> sdkTracks) {
        if (sdkTracks == null || sdkTracks.isEmpty()) {
            return;
        }
        Countly countly = Countly.sharedInstance();
        // Each URL has its own try block, so one failing URL does not stop the rest of the list.
        for (String url : sdkTracks) {
            try {
                countly.onExpose(url);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return;
    }

    public static void trackClickList(List<String> sdkTracks) {
        if (sdkTracks == null || sdkTracks.isEmpty()) {
            return;
        }
        Countly countly = Countly.sharedInstance();
        for (String url : sdkTracks) {
            try {
                countly.onClick(url);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return;
    }

    public static void trackClick(String clickUrl) {
        // A null or empty URL is ignored without touching the library.
        if (clickUrl == null || TextUtils.isEmpty(clickUrl)) {
            return;
        }
        Countly countly = Countly.sharedInstance();
        try {
            countly.onClick(clickUrl);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return;
    }

    public static void trackExpose(String exposeUrl) {
        if (exposeUrl == null || TextUtils.isEmpty(exposeUrl)) {
            return;
        }
        Countly countly = Countly.sharedInstance();
        try {
            countly.onExpose(exposeUrl);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return;
    }

    public static String getVersion() {
        return VERSION;
    }

}
