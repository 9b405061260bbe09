/*
 * Sends java.util.logging messages to Android Log under one fixed tag, with or without a
 * throwable. SEVERE goes to error, WARNING to warn, INFO to info and CONFIG to debug. OFF is
 * dropped, and every other level goes to verbose.
 */
package log.bus;

import android.util.Log;

import java.util.logging.Level;

public class LiveEventBusLogger implements LogSink {

    public static final String TAG = "[LiveEventBus]";

    @Override
    public void log(Level level, String msg) {
        if (level == Level.SEVERE) {
            Log.e(TAG, msg);
        } else if (level == Level.WARNING) {
            Log.w(TAG, msg);
        } else if (level == Level.INFO) {
            Log.i(TAG, msg);
        } else if (level == Level.CONFIG) {
            Log.d(TAG, msg);
        } else if (level != Level.OFF) {
            Log.v(TAG, msg);
        }
    }

    @Override
    public void logThrowable(Level level, String msg, Throwable thr) {
        if (level == Level.SEVERE) {
            Log.e(TAG, msg, thr);
        } else if (level == Level.WARNING) {
            Log.w(TAG, msg, thr);
        } else if (level == Level.INFO) {
            Log.i(TAG, msg, thr);
        } else if (level == Level.CONFIG) {
            Log.d(TAG, msg, thr);
        } else if (level != Level.OFF) {
            Log.v(TAG, msg, thr);
        }
    }
}
