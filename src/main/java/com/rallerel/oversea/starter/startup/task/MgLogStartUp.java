/*
 * Lazily created singleton that starts logging. init turns Logger2 on or off from the global flag,
 * initializes LogReporter and forces it on, then initializes LogPrinter and prints an end marker
 * through it.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;

import app.core.GlobalSettings;
import app.log.LogReporter;
import app.util7.Logger2;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.LogPrinter;

public class MgLogStartUp {
    public static MgLogStartUp instance;

    public static MgLogStartUp getInstance() {
        if (instance == null) {
            instance = new MgLogStartUp();
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        Logger2.setEnabled(GlobalSettings.enabled);
        LogReporter.init(context, false);
        LogReporter.enableForce();
        LogPrinter.init(context);
        LogPrinter.print(0, "MgLogStartUp", "init() end");
    }

}
