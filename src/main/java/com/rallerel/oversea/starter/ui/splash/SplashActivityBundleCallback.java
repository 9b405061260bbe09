/*
 * Adapts SplashFlow.BundleCallback to a SplashActivity. A Bundle result goes to
 * SplashActivity.enterMainWithBundle, and a bare call() goes through CallbackHelper, so it arrives
 * as onResult(null).
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Bundle;

public final class SplashActivityBundleCallback implements SplashFlow.BundleCallback {
    public final SplashActivity activity;

    public SplashActivityBundleCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Bundle result) {
        SplashActivity.enterMainWithBundle(activity, result);
    }

    @Override
    public void call() {
        CallbackHelper.notifyEmpty(this);
    }
}
