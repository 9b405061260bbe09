/*
 * Hooks an implementation receives over the application's lifetime; getApp returns the Application
 * handed to onCreate, and the other callbacks all take a Context.
 */
package com.cyvenor.live.tools.aplication;

import android.app.Application;
import android.content.Context;

/**
 * app整个生命周期内的方法
 */
public interface IMaxApplication {

    /**
     * 拿到app
     * */
    Application getApp();

    /**
     * App创建
     * */
    void onCreate(Application application);

    void attachBaseContext(Context base);

    void onConfigurationChanged(Context newConfig);
    void onLowMemory(Context context);
    void onTerminate(Context context);

    void onTrimMemory(Context context);

}
