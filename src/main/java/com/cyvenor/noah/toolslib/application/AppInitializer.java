package com.cyvenor.noah.toolslib.application;

import android.app.Application;
import android.content.Context;

/**
 * The short-video module's start: keeps the host's Application, whose context the module's
 * helpers (toasts ...) use; null before init.
 */
public final class AppInitializer {
    private static volatile Application sApplication;

    private AppInitializer() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication;
    }
}
