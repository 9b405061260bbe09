/*
 * Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MediaContent;

import java.util.List;

/** A native ad: its texts, images and media, drawn by the app in a {@link NativeAdView}. */
public abstract class NativeAd {

    /** Told that a native ad loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }

    /** An image of the ad. */
    public abstract static class Image {
        public abstract Uri getUri();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getAdvertiser();

    /** The text of the ad's action button. */
    public abstract String getCallToAction();

    public abstract List<Image> getImages();

    public abstract MediaContent getMediaContent();

    /** Frees the ad's resources. */
    public abstract void destroy();
}
