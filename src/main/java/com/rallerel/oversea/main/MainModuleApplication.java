/*
 * Application subclass that only adds debug logging. Each of attachBaseContext, onCreate and
 * onTerminate calls its superclass version first, then passes a message naming the callback to
 * Logger2.debug under the class-name tag.
 */
package com.rallerel.oversea.main;

import android.app.Application;
import android.content.Context;

import app.util7.Logger2;

public class MainModuleApplication extends Application {
    private static final String TAG = "MainModuleApplication";

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Logger2.debug(TAG, "attachBaseContext()");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.debug(TAG, "onCreate()");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger2.debug(TAG, "onTerminate()");
    }
}
