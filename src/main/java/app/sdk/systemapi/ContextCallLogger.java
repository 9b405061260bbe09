package app.sdk.systemapi;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Writes a log line for calls into privacy-relevant system APIs (storage paths, activity starts),
 * naming the calling method, so that an audit of the log shows where the app makes them.
 */
public final class ContextCallLogger {

    public static final String TAG = "ContextCallLogger";

    private ContextCallLogger() {
    }

    /**
     * Logs a system API call of the calling method.
     *
     * @param api what is called; null for the context's storage-path calls
     */
    public static void log(@Nullable String api) {
        Log.i(TAG, caller() + " calls " + (api == null ? "Context storage path" : api));
    }

    /**
     * Logs an activity start of the calling method, with its intent.
     */
    public static void startActivity2(@Nullable Intent intent) {
        Log.i(TAG, caller() + " starts " + intent);
    }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // 0 is caller(), 1 the logging method, 2 the code that called it
        return stack.length > 2 ? stack[2].getClassName() + "." + stack[2].getMethodName() : "?";
    }
}
