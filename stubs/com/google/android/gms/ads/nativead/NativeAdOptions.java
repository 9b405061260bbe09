/*
 * Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads.nativead;

/** How native ads are requested: media aspect ratio, AdChoices corner and image count. */
public class NativeAdOptions {

    private final int mediaAspectRatio;
    private final int adChoicesPlacement;
    private final boolean requestMultipleImages;

    private NativeAdOptions(int mediaAspectRatio, int adChoicesPlacement, boolean requestMultipleImages) {
        this.mediaAspectRatio = mediaAspectRatio;
        this.adChoicesPlacement = adChoicesPlacement;
        this.requestMultipleImages = requestMultipleImages;
    }

    /** Builds {@link NativeAdOptions}. */
    public static class Builder {
        private int mediaAspectRatio;
        private int adChoicesPlacement;
        private boolean requestMultipleImages;

        public Builder setMediaAspectRatio(int ratio) {
            mediaAspectRatio = ratio;
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        public Builder setRequestMultipleImages(boolean multiple) {
            requestMultipleImages = multiple;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(mediaAspectRatio, adChoicesPlacement, requestMultipleImages);
        }
    }
}
