/*
 * Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * An ad shown while the app opens. The ad server can't be reached here, so a load always ends
 * in onAdFailedToLoad with a network error and no ad is ever made.
 */
public abstract class AppOpenAd {

    /** Error code of a request that could not reach the ad server. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** Told whether an app open ad loaded. */
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(@NonNull AppOpenAd ad) {
        }

        public void onAdFailedToLoad(@NonNull LoadAdError error) {
        }
    }

    /** Loads an ad for an ad unit; the callback hears the failure on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                    new LoadAdError(ERROR_CODE_NETWORK_ERROR, "The ad server is not available",
                            "com.google.android.gms.ads")));
        }
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(@NonNull Activity activity);
}
