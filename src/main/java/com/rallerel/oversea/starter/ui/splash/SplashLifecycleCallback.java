/*
 * Declares a splash lifecycle with tagged VoidCallback registration and a start method. It also
 * declares BundleCallback, a VoidCallback that additionally receives a Bundle through
 * handleBundle.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Bundle;

public interface SplashLifecycleCallback {
    void addCallback(String tag, VoidCallback callback);

    void start();

    @FunctionalInterface
    public static interface VoidCallback {
        void call();
    }

    public static interface BundleCallback extends VoidCallback {
        void handleBundle(Bundle bundle);

        @Override
        void call();
    }
}
