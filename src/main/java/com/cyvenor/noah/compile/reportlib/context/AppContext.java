/*
 * Holds the Application given to init in a static field and starts LogService with it; getContext
 * returns null until init has run.
 */
package com.cyvenor.noah.compile.reportlib.context;

import android.app.Application;
import android.content.Context;

import com.cyvenor.noah.compile.reportlib.service.LogService;

/**
 * context管理类
 */
public class AppContext {

    private static Application application;

    public static void init(Application app) {
        application = app;
        LogService.init(app);
    }

    public static Context getContext() {
        return application;
    }
}
