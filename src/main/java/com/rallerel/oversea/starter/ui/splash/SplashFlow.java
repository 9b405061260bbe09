/*
 * Declares a splash flow that accepts callbacks keyed by a stage string and is started with
 * start(). BundleCallback adds a Bundle-carrying onResult to the plain call().
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Bundle;

public interface SplashFlow {
    @FunctionalInterface
    interface Callback2 {
        void call();
    }

    interface BundleCallback extends Callback2 {
        void onResult(Bundle result);

        @Override
        void call();
    }

    void registerCallback(String stage, Callback2 cb);
    void start();
}
