package com.rallerel.imgo;

import android.app.Activity;
import android.content.Context;

import app.core.AppContext;

public class AppContextHolder {
    protected static Context sContext;

    public static boolean debugMode;

    /**
     * The context given to init; before that (the oversea Application inits only
     * {@link AppContext}) the one AppContext holds.
     */
    public static Context getContext() {
        return sContext != null ? sContext : AppContext.getContext();
    }

    public static void init(Context context, boolean debug){
        // An Activity is refused because this static field outlives it. Only an application-level
        // context may be kept.
        if (context instanceof Activity) {
            throw new RuntimeException("必须使用application,防止内存泄漏");
        }
        sContext = context;
        debugMode = debug;
    }

    /**
     * Debug mode defaults to off.
     */
    public static void init(Context context){
        init(context, false);
    }
}
