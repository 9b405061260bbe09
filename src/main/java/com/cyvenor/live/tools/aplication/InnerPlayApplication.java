/*
 * Keeps the Application given to onCreate and runs PlayCardTypes.init there; getApp returns null
 * until onCreate has run, and every other lifecycle hook is empty.
 */
package com.cyvenor.live.tools.aplication;

import android.app.Application;
import android.content.Context;

import com.cyvenor.live.liveplay.cardModle.PlayCardTypes;

/**
 * 内部处理
 */
public class InnerPlayApplication implements IMaxApplication {
    private Application mApp;

    @Override
    public Application getApp() {
        return mApp;
    }

    @Override
    public void onCreate(Application application) {
        // Each call overwrites the stored application and runs PlayCardTypes.init again.
        mApp = application;
        PlayCardTypes.init();
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onConfigurationChanged(Context newConfig) {

    }

    @Override
    public void onLowMemory(Context context) {

    }

    @Override
    public void onTerminate(Context context) {

    }

    @Override
    public void onTrimMemory(Context context) {

    }
}
