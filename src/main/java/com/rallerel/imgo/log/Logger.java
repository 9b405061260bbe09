package com.rallerel.imgo.log;

/**
 * Module logging at the plain level: {@code log(module, tag, msg)} is {@link MLog#d}.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String module, String tag, String msg) {
        MLog.d(module, tag, msg);
    }
}
