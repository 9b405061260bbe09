/*
 * Offers a static connect helper with an empty body, so it never registers a callback with the
 * flow.
 */
package com.rallerel.oversea.starter.ui.splash;

public final class SplashFlowHelper {

    // Intentionally does nothing.
    public static void connect(SplashFlow flow, String stage, SplashFlow.Callback2 cb) {
    }
}
