/*
 * Stand-in for com.tiktok.open.sdk.auth.AuthApi (TikTok's open SDK, which no registry this
 * build reaches serves).
 */
package com.tiktok.open.sdk.auth;

import android.app.Activity;

/**
 * Starts a TikTok authorization. Handing the request to the TikTok app is the SDK's part, which
 * is not here, so an authorization can't be started.
 */
public class AuthApi {

    /** Where the user authorizes. */
    public enum AuthMethod {
        /** In the TikTok app. */
        TikTokApp
    }

    private final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    /** Starts the authorization; returns whether it started, which it can't here. */
    public boolean authorize(AuthRequest request, AuthMethod method) {
        return false;
    }
}
