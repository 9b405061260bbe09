/*
 * Animation callback that removes the layer's toast view from the root view when the animation
 * ends, if the view is still attached there.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import app.util7.AnimUtils;

import com.rallerel.oversea.lansaza.utils.ViewUtils;

public class ViewShowAnimationCallback extends AnimUtils.AnimCallback {

    public final ControlLayer layer;

    public ViewShowAnimationCallback(ControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void animationEnd() {
        ViewUtils.removeViewIfPresent(ControlLayer.getRootView(layer), ControlLayer.getToastView(layer));
    }
}
