/*
 * Lazily created singleton whose init creates the database manager early by calling
 * DatabaseManager.getInstance with the application. The returned instance is discarded.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;

import app.database.DatabaseManager;

import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.LogPrinter;

public class MgdbStartUp {
    public static MgdbStartUp instance;

    public static MgdbStartUp getInstance() {
        if (instance == null) {
            instance = new MgdbStartUp();
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        LogPrinter.print(0, "MgdbStartUp", "init() start");
        DatabaseManager.getInstance(ImgoApplication.getApplication());
    }

}
