/*
 * Static facade over one toolslib ApplicationHolder kept in a static field; both calls forward to
 * that single instance, so every caller shares whatever state it keeps.
 */
package com.cyvenor.noah.frameworklibrary.application;

import android.app.Application;

public class ApplicationHolder {
    private final static com.cyvenor.noah.toolslib.application.ApplicationHolder delegate = new com.cyvenor.noah.toolslib.application.ApplicationHolder();
    public static void setApplication(Application application) {
        delegate.setApplication(application);
    }

    public static Application getApplication() {
        return delegate.getApplication();
    }
}
