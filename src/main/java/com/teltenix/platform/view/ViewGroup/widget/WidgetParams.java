/*
 * Base builder for the settings shared by these player widgets: a slot, a video path, layout
 * params and a maximum size. Each setter returns this so calls can be chained, and subclasses
 * override the setters to narrow the return type to their own class.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.view.ViewGroup;

public class WidgetParams {
    public int slot;
    public String videoPath;
    public ViewGroup.LayoutParams layoutParams;
    /**
     * Defaults to NO_LIMIT (65535) until setMaxSize is called.
     */
    public int maxSize = NO_LIMIT;
    public static final int NO_LIMIT = 65535;

    public int getSlot() {
        return slot;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public WidgetParams setSlot(int slot) {
        this.slot = slot;
        return this;
    }

    public WidgetParams setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public WidgetParams setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    public WidgetParams setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }
}
