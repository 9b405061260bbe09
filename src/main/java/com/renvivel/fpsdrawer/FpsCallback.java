/*
 * Host hooks AdSequence uses for speed, resolution, redraws and ad reporting.
 */
package com.renvivel.fpsdrawer;

import com.teltenix.model.VASTAd;

public interface FpsCallback {
    void reportAd(VASTAd ad);

    void invalidateView();

    float getSpeed();

    int getResolution();

    void refresh();
}
