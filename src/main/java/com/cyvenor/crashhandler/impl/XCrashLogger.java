/*
 * Adapts xCrash's leveled logger to CrashLogger. Every level goes to logMessage with the same
 * handling, so the level itself is not kept, and logger errors are swallowed.
 */
package com.cyvenor.crashhandler.impl;

import com.cyvenor.crashhandler.callback.CrashLogger;

import xcrash.ILogger;

/**
 * xCrash日志输出
 */
public class XCrashLogger implements ILogger {

    private CrashLogger logger;

    public XCrashLogger(CrashLogger logger) {
        this.logger = logger;
    }

    @Override
    public void v(String tag, String msg) {
        forward(tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        // Throwable overloads keep only the exception's message. With msg x and a throwable whose
        // message is y, the text is msg:xThrowable:y; a null throwable leaves nothing after
        // Throwable:.
        forward(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }

    @Override
    public void d(String tag, String msg) {
        forward(tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        forward(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }

    @Override
    public void i(String tag, String msg) {
        forward(tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        forward(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }

    @Override
    public void w(String tag, String msg) {
        forward(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        forward(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }

    @Override
    public void e(String tag, String msg) {
        forward(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        forward(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }

    /**
     * A null logger makes every call a no-op, and an exception from the logger is printed rather
     * than passed to xCrash.
     */
    private void forward(String tag, String msg) {
        try {
            if (logger != null)
                logger.logMessage(tag, msg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
