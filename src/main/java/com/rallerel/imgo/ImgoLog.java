/*
 * Debug logging to Logcat under one fixed tag; because DEBUG is a compile-time constant, setting
 * it to false turns every log call into a no-op.
 */
package com.rallerel.imgo;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 仅供内部调试使用
 * 日志打印，所有从此类输出的日志，都会在此处进行统一的标记，以便内部进行调试
 * {@link #DEBUG} : 打印开关，当前为打开状态.
 */
public class ImgoLog {

    private final static boolean DEBUG = true;
    private final static String TAG = "=====imgo=====";

    private ImgoLog() {
    }

    public static void log(@NonNull String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
