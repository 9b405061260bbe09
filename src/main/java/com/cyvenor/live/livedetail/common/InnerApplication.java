/*
 * Holds the Application passed to onCreate and returns it from getApp. Every other IMaxApplication
 * callback is empty.
 */
package com.cyvenor.live.livedetail.common;

import android.app.Application;
import android.content.Context;

import com.cyvenor.live.tools.aplication.IMaxApplication;

public class InnerApplication implements IMaxApplication{

    /**
     * Null until onCreate is called. A later onCreate replaces the stored value.
     */
    private Application mApplication;

    @Override
    public void onCreate(Application application) {
        mApplication = application;
    }

    @Override
    public void onTerminate(Context context) {

    }

    @Override
    public void onLowMemory(Context context) {

    }

    @Override
    public Application getApp() {
        return mApplication;
    }

    @Override
    public void onTrimMemory(Context context) {
    }

    @Override
    public void onConfigurationChanged(Context context) {

    }

    @Override
    public void attachBaseContext(Context context) {

    }
}
