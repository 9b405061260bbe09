/*
 * Stand-in for com.google.android.gms.ads.rewarded.ServerSideVerificationOptions (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads.rewarded;

/** Data passed to the app's server when a reward is verified. */
public class ServerSideVerificationOptions {

    private final String customData;

    private ServerSideVerificationOptions(String customData) {
        this.customData = customData;
    }

    /** Builds {@link ServerSideVerificationOptions}. */
    public static class Builder {
        private String customData;

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(customData);
        }
    }
}
