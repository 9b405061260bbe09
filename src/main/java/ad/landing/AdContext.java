/*
 * Static holder for the Application and its application context, so ad components can reach them
 * without passing a Context around.
 */
package ad.landing;

import android.app.Application;
import android.content.Context;

/**
 * Application上下文申明，方便ad内部组件使用
 */

public class AdContext {

    public static Application application;

    public static Context appContext;

    /**
     * The first call fixes appContext, while every call replaces the application field.
     */
    public static void init(Application application) {
        if (appContext == null) {
            appContext = application.getApplicationContext();
        }

        AdContext.application = application;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Application getApplication() {
        return application;
    }
}
