/*
 * Adapts a SplashActivity to BundleCallback. handleBundle forwards its bundle to
 * enterMainWithBundle, and the no-argument call goes through CallbackDispatcher, which ends in
 * handleBundle(null).
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Bundle;

public final class SplashActivityListener implements SplashLifecycleCallback.BundleCallback {
    public final SplashActivity activity;

    public SplashActivityListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleBundle(Bundle bundle) {
        SplashActivity.enterMainWithBundle(activity, bundle);
    }

    @Override
    public void call() {
        CallbackDispatcher.dispatchEmpty(this);
    }
}
