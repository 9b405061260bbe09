/*
 * Animation callback that, at the end, detaches the layer's attached view from the container,
 * stores checkLoadingView's result as the before-loading view and calls exitDemand, in that order.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.lansaza.utils.ViewUtils;

import com.rallerel.imgo.util.AnimationUtils2;

public class ViewRestoreCallback extends AnimationUtils2.ControllerStateArg {

    public final ControlLayer layer;

    public ViewRestoreCallback(ControlLayer controlLayer) {
        this.layer = controlLayer;
    }

    @Override
    public void animationEnd() {
        ViewUtils.removeView(ControlLayer.getContainer(layer), ControlLayer.getAttachedView(layer));
        ControlLayer.setBeforeLoadingView(layer, ControlLayer.checkLoadingView(layer));
        ControlLayer.exitDemand(layer);
    }
}
