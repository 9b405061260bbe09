/*
 * Animation callback that, at the end, removes the current notify view from the root view if
 * present, installs a freshly created one and finishes the hide animation state.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import app.util7.AnimUtils;

import com.rallerel.oversea.lansaza.utils.ViewUtils;

public class ViewRestoreAnimationCallback extends AnimUtils.AnimCallback {

    public final ControlLayer layer;

    public ViewRestoreAnimationCallback(ControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void animationEnd() {
        // The old view is read and detached before the layer's notify view is reassigned.
        ViewUtils.removeViewIfPresent(ControlLayer.getRootView(layer), ControlLayer.getNotifyView(layer));
        ControlLayer.assignNotifyView(layer, ControlLayer.createNotifyView(layer));
        ControlLayer.finishHideAnimation(layer);
    }
}
