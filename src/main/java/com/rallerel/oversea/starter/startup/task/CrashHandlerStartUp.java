/*
 * Lazily created singleton that installs the crash handler. init registers a
 * CrashHandlerInfoCallback for upload results, then enables crash handling with the global enabled
 * flag and app key. checkCrashes separately asks the handler to check for and upload stored
 * crashes, and it prints and swallows any exception.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;

import app.core.GlobalSettings;

import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.LogPrinter;

public class CrashHandlerStartUp {
    public static CrashHandlerStartUp instance;

    public static void checkCrashes() {
        try {
            MgtvCrashHandler.getInstance().checkCrashWithUpload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CrashHandlerStartUp getInstance() {
        if (instance == null) {
            instance = new CrashHandlerStartUp();
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        LogPrinter.print(0, "CrashHandlerStartUp", "init() start");
        // The callback is registered before initCrashHandler, so it is in place for any upload
        // that initialization triggers.
        MgtvCrashHandler.getInstance().setInfoCallback(new CrashHandlerInfoCallback(this));
        MgtvCrashHandler.getInstance().initCrashHandler(GlobalSettings.enabled, new String[]{GlobalSettings.appKey}, true, true, true);
    }

}
