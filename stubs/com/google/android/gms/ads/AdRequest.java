/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads;

/** A request for an ad, with how long the request may take. */
public class AdRequest {

    private final int httpTimeoutMillis;

    private AdRequest(int httpTimeoutMillis) {
        this.httpTimeoutMillis = httpTimeoutMillis;
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {
        private int httpTimeoutMillis = 60000;

        public Builder setHttpTimeoutMillis(int millis) {
            httpTimeoutMillis = millis;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(httpTimeoutMillis);
        }
    }
}
