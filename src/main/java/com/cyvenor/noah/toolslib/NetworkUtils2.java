package com.cyvenor.noah.toolslib;

import android.app.Activity;
import android.content.Context;

/**
 * Context checks of the short-video module: whether a context can still show UI, and the app's
 * target SDK.
 */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    /** False for a null context, or an activity that is finishing or destroyed. */
    public static boolean isContextAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
