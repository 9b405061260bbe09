/*
 * Stand-in for the Zalo SDK's ZaloSDKApplication (com.ralravel.zalo.zalosdk.oauth, the package the
 * share module imports): the SDK that signs in with and shares to Zalo, which no registry serves.
 */
package com.ralravel.zalo.zalosdk.oauth;

import android.app.Application;

/**
 * The SDK's set-up on the application. The SDK is not here, so nothing is set up.
 */
public final class ZaloSDKApplication {

    private ZaloSDKApplication() {
    }

    public static void wrap(Application application) {
    }
}
