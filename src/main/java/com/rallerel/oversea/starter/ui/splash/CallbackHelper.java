/*
 * Reports an empty result to a bundle callback by calling its onResult with a null Bundle.
 */
package com.rallerel.oversea.starter.ui.splash;

public final class CallbackHelper {

    public static void notifyEmpty(SplashFlow.BundleCallback cb) {
        cb.onResult(null);
    }
}
