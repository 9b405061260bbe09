package com.rallerel.imgo.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starting activities that may not exist.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Starts the activity; false when no app handles the intent (or it may not be started).
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
