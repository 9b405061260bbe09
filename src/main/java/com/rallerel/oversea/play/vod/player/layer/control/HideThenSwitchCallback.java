/*
 * Animation callback that posts VOD_SCALE_PLAYER_BY_OUTSIDE with false when the animation starts.
 * At the end it hides the layer, installs a new notify view, finishes the hide animation state and
 * shows the pending message.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import app.util7.AnimUtils;

import app.vod.VodMessage;

import com.cyvenor.mgfp.beacon.BeaconBuilder;

public class HideThenSwitchCallback extends AnimUtils.AnimCallback {

    public final String message;
    public final ControlLayer layer;

    public HideThenSwitchCallback(ControlLayer layer, String message) {
        this.layer = layer;
        this.message = message;
    }

    @Override
    public void animationEnd() {
        layer.hideView();
        ControlLayer.assignNotifyView(layer, ControlLayer.createNotifyView(layer));
        ControlLayer.finishHideAnimation(layer);
        // The message is shown last, after the notify view has been replaced.
        ControlLayer.showPendingMessage(layer, message);
    }

    @Override
    public void onStart() {
        ControlLayer.getEventDispatcher(layer).post(BeaconBuilder.create(VodMessage.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").withBoolean(false).build());
    }
}
