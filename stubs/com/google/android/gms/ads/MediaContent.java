/*
 * Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads;

/** The main image or video of a native ad. */
public interface MediaContent {

    boolean hasVideoContent();

    VideoController getVideoController();
}
