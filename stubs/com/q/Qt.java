/*
 * Stand-in for com.q.Qt, the entry of a third-party device/quality SDK that the apps start from
 * their Application and splash screen (a vendor SDK that no registry serves; its class name is
 * the obfuscated one the callers use).
 */
package com.q;

import android.content.Context;

/**
 * The SDK's start-up. The SDK is not here, so starting it does nothing: it collects and sends
 * nothing.
 */
public final class Qt {

    private Qt() {
    }

    /**
     * Starts the SDK for the app key (or channel) and device id; the SDK is absent, so nothing
     * starts. {@code options} is passed on as given (the callers pass none).
     */
    public static void init(Context context, String appKey, String deviceId, Object options) {
    }
}
