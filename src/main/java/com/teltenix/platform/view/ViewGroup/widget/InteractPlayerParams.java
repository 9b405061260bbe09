/*
 * Parameters for the interactive player. They add a video URL to the shared widget parameters, and
 * setLayoutParams is overridden only so that chained calls keep returning this type for
 * setVideoUrl.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.view.ViewGroup;

public class InteractPlayerParams extends WidgetParams {
    public String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public InteractPlayerParams setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        return this;
    }

    public InteractPlayerParams setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }
}
