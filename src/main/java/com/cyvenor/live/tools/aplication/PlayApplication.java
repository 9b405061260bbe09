/*
 * Static front for one shared InnerPlayApplication: onCreate and getApp forward to it, while the
 * instance lifecycle methods here are empty and forward nothing.
 */
package com.cyvenor.live.tools.aplication;

import android.app.Application;
import android.content.Context;

public class PlayApplication {
    /**
     * Created when this class is initialized and shared by all static calls.
     */
    private static final InnerPlayApplication PLAY_APPLICATION = new InnerPlayApplication();

    public static Application getApp() {
        return PLAY_APPLICATION.getApp();
    }

    public static void onCreate(Application application) {
        PLAY_APPLICATION.onCreate(application);
    }

    public void attachBaseContext(Context base) {

    }

    public void onConfigurationChanged(Context newConfig) {

    }

    public void onLowMemory(Context context) {

    }

    public void onTerminate(Context context) {

    }

    public void onTrimMemory(Context context) {

    }
}
