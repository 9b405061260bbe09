/*
 * Stand-in for the obfuscated push manager of OPPO's push SDK (com.heytap.mcssdk, a vendor SDK
 * that no registry serves), under the names its callers were compiled against. Each member says
 * what the caller uses it for.
 */
package com.heytap.mcssdk;

import android.content.Context;

import java.util.List;

/**
 * OPPO's push service client. The service is not on this device: it is not supported,
 * registration fails through the callback, and there is no registration id.
 */
public class a_2 {

    /** Registration error code: the push service is missing. */
    private static final int ERROR_NOT_SUPPORTED = -2;

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    /** Whether OPPO push works on this device: no. */
    public static boolean c(Context context) {
        return false;
    }

    /** The client. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** Registers the app with its key and secret; the callback hears that it failed. */
    public void a(Context context, String appKey, String appSecret, com.heytap.mcssdk.c.b callback) {
        if (callback != null) {
            callback.a(ERROR_NOT_SUPPORTED, "OPPO push is not available");
        }
    }

    /** Asks the user to allow notifications; the service is missing, so nothing is asked. */
    public void u() {
    }

    /** Pauses push. */
    public void k() {
    }

    /** Resumes push. */
    public void l() {
    }

    /** Sets the device's aliases at the push server, which can't be reached. */
    public void e(List<String> aliases) {
    }

    /** The registration id: none. */
    public String d() {
        return null;
    }
}
