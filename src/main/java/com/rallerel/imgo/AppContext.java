package com.rallerel.imgo;

import android.content.Context;

/**
 * The application context under the name the com.rallerel.imgo code uses. It is the one that
 * {@link app.core.AppContext} holds (set by the Application at start-up); every getter returns it.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    /** Same as {@link #getContext()}. */
    public static Context get() {
        return getContext();
    }

    /** Same as {@link #getContext()}. */
    public static Context getInstance() {
        return getContext();
    }

    /** Same as {@link #getContext()}. */
    public static Context getAppContext() {
        return getContext();
    }
}
