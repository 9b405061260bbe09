/*
 * Static front for one shared InnerApplication. onCreate stores the Application and getAppContext
 * returns it, so getAppContext gives null until onCreate has run. The instance lifecycle methods
 * here do nothing.
 */
package com.cyvenor.live.livedetail.common;

import android.app.Application;
import android.content.Context;

public class DetailApplication {
    private static final InnerApplication PLAY_APPLICATION=new InnerApplication();

    public static void onCreate(Application context) {
        PLAY_APPLICATION.onCreate(context);
    }

    public void onTerminate(Context context) {
    }

    public void onLowMemory(Context context) {
    }

    public static Application getAppContext() {
        return PLAY_APPLICATION.getApp();
    }

    public void onTrimMemory(Context context) {
    }

    public void onConfigurationChanged(Context context) {
    }

    public void attachBaseContext(Context context) {
    }


}
