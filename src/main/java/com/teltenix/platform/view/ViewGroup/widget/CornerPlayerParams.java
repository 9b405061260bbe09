/*
 * Builder-style parameters for the corner video player. They add an ad resource and a play mode to
 * the shared widget parameters. Each inherited setter is overridden only to return this subtype,
 * so a chain like setSlot(..).setAdModel(..) still compiles.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.view.ViewGroup;

import com.teltenix.model.ResourceInfo;

public class CornerPlayerParams extends WidgetParams {
    public ResourceInfo adModel;
    /**
     * CornerPlayerWidget copies this once in its constructor. A value of 1 starts the player in
     * the sized 16:9 box; any other value starts it filling its parent.
     */
    public int playMode = 0;

    public ResourceInfo getAdModel() {
        return adModel;
    }

    public int getPlayMode() {
        return playMode;
    }

    @Override
    public CornerPlayerParams setSlot(int slot) {
        super.setSlot(slot);
        return this;
    }

    @Override
    public CornerPlayerParams setVideoPath(String videoPath) {
        super.setVideoPath(videoPath);
        return this;
    }

    @Override
    public CornerPlayerParams setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public CornerPlayerParams setMaxSize(int maxSize) {
        super.setMaxSize(maxSize);
        return this;
    }

    public CornerPlayerParams setAdModel(ResourceInfo adModel) {
        this.adModel = adModel;
        return this;
    }

    public CornerPlayerParams setPlayMode(int playMode) {
        this.playMode = playMode;
        return this;
    }
}
