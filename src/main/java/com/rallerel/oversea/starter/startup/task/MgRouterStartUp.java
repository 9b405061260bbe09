/*
 * Lazily created singleton that prepares the app router. init installs a RouteRedirector as the
 * router's preprocessor, then initializes Router with the application and the global enabled flag.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;

import app.core.GlobalSettings;
import app.startup.hooks.RouteRedirector;
import route.Router;

import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.LogPrinter;

public class MgRouterStartUp {
    public static MgRouterStartUp instance;

    public static MgRouterStartUp getInstance() {
        if (instance == null) {
            instance = new MgRouterStartUp();
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        LogPrinter.print(0, "MgRouterStartUp", "init() end");
        // The redirector is set before init, so it is in place from the router's first use.
        Router.setPreprocessor(new RouteRedirector());
        // The application object, not the context passed to init, is handed to Router.
        Router.init(ImgoApplication.getApplication(), GlobalSettings.enabled);
    }

}
