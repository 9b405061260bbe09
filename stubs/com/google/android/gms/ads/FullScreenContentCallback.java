/*
 * Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Told the events of a full-screen ad; each callback does nothing unless overridden. */
public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
