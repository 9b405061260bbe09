/*
 * Adapts the xcrash ILogger interface to an UploadCallback. Every level (d, e, i, v, w) funnels
 * into log, which passes the tag and text to the callback's onSuccess, so the level itself is
 * lost. The three-argument overloads fold the throwable's message into the text. Exceptions thrown
 * by the callback are caught and printed, so logging never throws back into xcrash.
 */
package app.crash2;

import crashreport.UploadCallback;

import xcrash.ILogger;

public class CrashLogger implements ILogger {

    public UploadCallback callback;

    public CrashLogger(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * With a null callback every level does nothing.
     */
    public final void log(String tag, String msg) {
        try {
            if (null != callback) {
                callback.onSuccess(tag, msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void d(String tag, String msg) {
        log(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        log(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        log(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        log(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        log(tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        // Example: msg "x" with a null tr gives "msg:xThrowable:", because no separator is put
        // between the parts.
        log(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        log(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        log(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        log(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        log(tag, "msg:" + msg + "Throwable:" + (tr == null ? "" : tr.getMessage()));
    }
}
