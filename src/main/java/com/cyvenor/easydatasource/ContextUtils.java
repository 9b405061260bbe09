package com.cyvenor.easydatasource;

import android.content.Context;

import app.core.AppContext;

/**
 * The app as the data-source library sees it: the package name that its error tickets carry.
 */
final class ContextUtils {

    private ContextUtils() {
    }

    /** The app's package name, or null before the app context is set. */
    static String getPackageName() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getPackageName();
    }
}
