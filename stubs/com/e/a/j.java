/*
 * Stand-in for com.e.a.j, a debug logger of a logging library that the barrage player calls
 * under its obfuscated name (the library is not known, so the name is kept).
 */
package com.e.a;

import android.util.Log;

/** Debug log of an object's string form. */
public final class j {

    private static final String TAG = "Logger";

    private j() {
    }

    /** Logs {@code message} at debug level. */
    public static void a(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
