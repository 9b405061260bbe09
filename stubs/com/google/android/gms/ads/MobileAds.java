/*
 * Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The SDK's entry point. Starting it completes at once with no mediation adapter ready: no ad
 * network can be reached here, so every later ad request fails.
 */
public class MobileAds {

    private static volatile RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Starts the SDK; the listener is told on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            final InitializationStatus status = new InitializationStatus() {
            };
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }
}
