/*
 * Animation callback that, at the end, hides the layer, puts a newly created notify view in place
 * and finishes the hide animation state.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import app.util7.AnimUtils;

import app.vod.VodMessage;

import com.cyvenor.mgfp.beacon.BeaconBuilder;

public class ScaleOutsideHideCallback extends AnimUtils.AnimCallback {

    public final boolean scaleByOutside;
    public final ControlLayer layer;

    public ScaleOutsideHideCallback(ControlLayer layer, boolean scaleByOutside) {
        this.layer = layer;
        this.scaleByOutside = scaleByOutside;
    }

    @Override
    public void animationEnd() {
        layer.hideView();
        ControlLayer.assignNotifyView(layer, ControlLayer.createNotifyView(layer));
        ControlLayer.finishHideAnimation(layer);
    }

    @Override
    public void onStart() {
        // The VOD_SCALE_PLAYER_BY_OUTSIDE message with false is posted at start only when
        // scaleByOutside was true at construction; otherwise the start does nothing.
        if (scaleByOutside) {
            ControlLayer.getEventDispatcher(layer).post(BeaconBuilder.create(VodMessage.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").withBoolean(false).build());
        }
    }
}
