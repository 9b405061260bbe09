/*
 * Declares a static bindEvent taking a lifecycle proxy, an event name and a void handler.
 */
package com.rallerel.oversea.starter.ui.splash;

public final class SplashEventBinder {

    public static void bindEvent(SplashLifecycleCallback proxy, String eventType, SplashLifecycleCallback.VoidCallback handler) {
    }

}
