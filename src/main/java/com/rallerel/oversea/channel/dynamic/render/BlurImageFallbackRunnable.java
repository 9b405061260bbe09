/*
 * Posted by rendWithData for a "bgImage" style without a mask. On the view's message queue, it
 * runs loadBlurImage with the captured view, URL and main color.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.rallerel.oversea.channel.dynamic.widget.BGChangeSeamlessImageView;

public class BlurImageFallbackRunnable implements Runnable {

    public final BackgroundViewRender render;
    public final BGChangeSeamlessImageView view;
    public final String url;
    public final String bgColor;

    public BlurImageFallbackRunnable(BackgroundViewRender render, BGChangeSeamlessImageView view, String url, String bgColor) {
        this.render = render;
        this.view = view;
        this.url = url;
        this.bgColor = bgColor;
    }

    @Override
    public void run() {
        render.runLoadBlurImage(render, view,url,bgColor);
    }
}
