/*
 * Posted by rendWithData when a "bgImage" style has a mask. It runs loadBlurMaskImage, which still
 * loads unmasked through loadBlurImage when blur is off or the radius is 12 or less.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.rallerel.oversea.channel.dynamic.widget.BGChangeSeamlessImageView;

public class LoadBlurMaskImageRunnable implements Runnable {

    public final BackgroundViewRender render;
    public final BGChangeSeamlessImageView view;
    public final String url;
    public final String bgColor;
    public final String maskImageValue;

    public LoadBlurMaskImageRunnable(BackgroundViewRender render, BGChangeSeamlessImageView view, String url, String bgColor, String maskImageValue) {
        this.render = render;
        this.view = view;
        this.url = url;
        this.bgColor = bgColor;
        this.maskImageValue = maskImageValue;
    }

    @Override
    public void run() {
        render.runLoadBlurMaskImage(render, view,url,bgColor,maskImageValue);
    }
}
