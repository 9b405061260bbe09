package com.cyvenor.noah.toolslib.application;

import android.app.Application;

/**
 * Keeps the short-video module's Application once the host hands it over.
 */
public class ApplicationHolder {
    private volatile Application mApplication;

    public void setApplication(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
