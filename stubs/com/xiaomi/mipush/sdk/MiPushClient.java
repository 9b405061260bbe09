/*
 * Stand-in for Xiaomi's com.xiaomi.mipush.sdk.MiPushClient (the Xiaomi push SDK, a vendor jar
 * that no registry serves).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Client of Xiaomi's push service. The service is not on this device, so the app should not use
 * it, registration never completes and there is no registration id.
 */
public class MiPushClient {

    private MiPushClient() {
    }

    /** Whether the app should use Xiaomi push on this device: the service is absent, so no. */
    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    /** Asks the service to register the app; with no service there is no registration. */
    public static void registerPush(Context context, String appId, String appKey) {
    }

    /** The registration id: none, since nothing registered. */
    public static String getRegId(Context context) {
        return null;
    }

    public static void disablePush(Context context) {
    }

    public static void enablePush(Context context) {
    }
}
