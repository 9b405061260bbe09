/*
 * Holds the Application in a static field and hands out its application Context through a lazily
 * created shared instance.
 */
package zalo.sdk;

import android.app.Application;
import android.content.Context;

public class SdkContext {

    public static SdkContext instance;
    public static Application application;
    public static final Object LOCK = new Object();

    /**
     * Creation happens under LOCK, so concurrent first calls all receive the same instance.
     */
    public static SdkContext getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new SdkContext();
            }
            return instance;
        }
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public Context getContext() {
        // setApplication must run first; while application is still null this call throws
        // NullPointerException.
        return application.getApplicationContext();
    }
}
