/*
 * Sits in front of an earlier uncaught-exception handler. On a crash it logs through the optional
 * CrashLogger and writes the throwable with the logger's tag to the crash files. It then hands the
 * same thread and throwable to the wrapped handler.
 */
package com.cyvenor.crashhandler.java;

import com.cyvenor.crashhandler.CrashFileUtils;
import com.cyvenor.crashhandler.callback.CrashLogger;

import java.lang.Thread.UncaughtExceptionHandler;

public class CrashExceptionHandler implements UncaughtExceptionHandler {

    private static final String TAG = CrashExceptionHandler.class.getSimpleName();

    private UncaughtExceptionHandler mUncaughtExceptionHandler;
    private CrashLogger infoCallback;

    public CrashExceptionHandler(UncaughtExceptionHandler handler) {
        this.mUncaughtExceptionHandler = handler;
    }

    public UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return mUncaughtExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String extras = "";
        if (null != infoCallback) {
            extras = infoCallback.getTag();
            infoCallback.logException(TAG, e);
        }

        // The record is written before delegating, so it exists even if the wrapped handler ends
        // the process.
        CrashFileUtils.recordCrashLegacy(e, extras);
        if (null != mUncaughtExceptionHandler) {
            mUncaughtExceptionHandler.uncaughtException(t, e);
        }
        e.printStackTrace();
    }

    /**
     * @param callback 日志信息
     */
    public void setInfoCallback(CrashLogger callback) {
        infoCallback = callback;
    }
}
