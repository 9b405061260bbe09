/*
 * Passes a null Bundle to the given callback's handleBundle, so the handler argument must not be
 * null.
 */
package com.rallerel.oversea.starter.ui.splash;

public final class CallbackDispatcher {

    public static void dispatchEmpty(SplashLifecycleCallback.BundleCallback handler) {
        handler.handleBundle(null);
    }

}
