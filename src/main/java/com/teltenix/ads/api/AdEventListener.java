/*
 * Receives an ad's remaining duration while it plays, and other events.
 */
package com.teltenix.ads.api;

public interface AdEventListener {
    void onAdProgress(int durationRemain);
    void onAdEvent();
}
