/*
 * Notify-view listener where close only hides the notify view. The action button also hides it,
 * then posts VOD_REQUEST_PLAY_NEXT through the event dispatcher and hides the whole layer.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import app.vod.VodMessage;

import com.rallerel.oversea.play.vod.views.ExecuteNotifyView;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

public class PlayNextCallback implements ExecuteNotifyView.ExecuteNotifyActionListener {

    public final ControlLayer layer;

    public PlayNextCallback(ControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onCloseClick() {
        ControlLayer.dispatchHideNotifyView(layer);
    }

    @Override
    public void onActionClick() {
        ControlLayer.dispatchHideNotifyView(layer);
        ControlLayer.getEventDispatcher(layer).post(BeaconBuilder.create(VodMessage.class, "VOD_REQUEST_PLAY_NEXT").build());
        // The layer is hidden only after the play-next request has been posted.
        layer.hide();
    }
}
