package com.cyvenor.live.tools.toolkit.logger;

/**
 * Where {@link Logger} hands its lines; {@link DefaultLoggerDelegate} prints them to logcat.
 */
public abstract class LoggerDelegate {
    protected String mDefaultTag;

    public abstract void println(int priority, String tag, String text);

    public abstract void println(int priority, String tag, String text, Throwable tr);

    public abstract void writeLogger(String fileName, String threadId);
}
