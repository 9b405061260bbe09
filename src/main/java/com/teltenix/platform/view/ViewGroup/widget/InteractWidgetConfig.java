/*
 * Holds the ad detail for an interactive widget on top of the shared widget params.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.view.ViewGroup;

import com.teltenix.model.AdDetail;

public class InteractWidgetConfig extends WidgetParams {

    public AdDetail adInfo;

    public AdDetail getAdInfo() {
        return adInfo;
    }

    /**
     * Each override only calls the parent setter and returns this as InteractWidgetConfig, so
     * chained calls can still reach setAdInfo.
     */
    @Override
    public InteractWidgetConfig setSlot(int slot) {
        super.setSlot(slot);
        return this;
    }


    public InteractWidgetConfig setAdInfo(AdDetail vastAd) {
        this.adInfo = vastAd;
        return this;
    }

    @Override
    public InteractWidgetConfig setVideoPath(String videoPath) {
        super.setVideoPath(videoPath);
        return this;
    }

    @Override
    public InteractWidgetConfig setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        return this;
    }

    @Override
    public InteractWidgetConfig setMaxSize(int max) {
        super.setMaxSize(max);
        return this;
    }
}
