/*
 * Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Why an ad failed: a code, a message and the domain the code belongs to. */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, @NonNull String message, @NonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return "{Code: " + code + ", Message: " + message + ", Domain: " + domain + "}";
    }
}
