/*
 * Stand-in for com.tencent.tauth.Tencent (QQ's open SDK, which no registry serves).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * QQ sign-in. Signing in needs QQ's SDK and app, which are not here: a sign-in fails at once
 * through the listener's error path, and no activity result is QQ's.
 */
public class Tencent {

    /** Error code given when QQ sign-in can't be had here. */
    private static final int ERROR_NOT_AVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Records that the user agreed to the SDK's use of device data; nothing here uses it. */
    public static void setIsPermissionGranted(boolean granted) {
    }

    /** Passes an activity result to the SDK; none is QQ's here, so it is not handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Whether QQ can sign the user in on this device: it is not installed here. */
    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    /** Starts a sign-in; it can't be had here, so the listener hears an error. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ sign-in is not available", null));
        }
        return ERROR_NOT_AVAILABLE;
    }

    /** Reads a sign-in result; no sign-in ran, so the listener hears an error. */
    public void handleLoginData(Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ sign-in is not available", null));
        }
    }
}
