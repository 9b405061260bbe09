/*
 * Animation callback that removes the layer's pending view from its container once the animation
 * ends; it adds no action at the animation start.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.lansaza.utils.ViewUtils;

import com.rallerel.imgo.util.AnimationUtils2;

public class ShowOnEndCallback extends AnimationUtils2.ControllerStateArg {

    public final ControlLayer layer;

    public ShowOnEndCallback(ControlLayer controlLayer) {
        this.layer = controlLayer;
    }

    @Override
    public void animationEnd() {
        ViewUtils.removeView(ControlLayer.getContainer(layer), ControlLayer.getPendingView(layer));
    }
}
