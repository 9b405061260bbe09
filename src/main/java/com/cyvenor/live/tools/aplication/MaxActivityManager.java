/*
 * Process-wide singleton that owns the one lifecycle callback instance; getCurrentActivity returns
 * null until initActivityLifecycle has registered that callback with the Application.
 */
package com.cyvenor.live.tools.aplication;

import android.app.Activity;
import android.app.Application;

public class MaxActivityManager {
    /**
     * Volatile so the double-checked locking in getInstance cannot hand out a partly constructed
     * instance.
     */
    private volatile static MaxActivityManager sInstance;
    private final MaxActivityLifecycleCallbacks mLifecycleCallbacks = new MaxActivityLifecycleCallbacks();

    private MaxActivityManager() {
    }

    public static MaxActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (MaxActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new MaxActivityManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call registers the same callback object again.
     */
    public void initActivityLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public MaxActivityLifecycleCallbacks getLifecycleCallBacks() {
        return mLifecycleCallbacks;
    }

    /**
     * 当前Activity
     */
    public Activity getCurrentActivity() {
        return mLifecycleCallbacks.getCurrentActivity();
    }
}
