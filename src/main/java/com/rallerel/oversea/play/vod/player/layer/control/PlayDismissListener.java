/*
 * Dialog dismiss listener that posts ACTION_CLICK_PLAY through the layer's event dispatcher only
 * when built with clickPlay true. With false, dismissing the dialog has no effect here.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import android.content.DialogInterface;

import app.vod.VodMessage;

import com.cyvenor.mgfp.beacon.BeaconBuilder;

public class PlayDismissListener implements DialogInterface.OnDismissListener {

    public final boolean clickPlay;
    public final ControlLayer layer;

    public PlayDismissListener(ControlLayer layer, boolean clickPlay) {
        this.layer = layer;
        this.clickPlay = clickPlay;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (clickPlay) {
            ControlLayer.getEventDispatcher(layer).post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PLAY").build());
        }
    }
}
