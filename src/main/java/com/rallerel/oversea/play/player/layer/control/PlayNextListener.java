/*
 * Notify-view callback: closing hides the notify view, while acting hides it, posts
 * VOD_REQUEST_PLAY_NEXT on the player bus, and then hides the layer.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.play.views.ExecuteNotifyView;

import lib.common.play.event.PlaybackEvent;
import download.observer.BusEvent;

public class PlayNextListener implements ExecuteNotifyView.NotifyCallback {

    public final ControlLayer layer;

    public PlayNextListener(ControlLayer controlLayer) {
        this.layer = controlLayer;
    }

    @Override
    public void onClose() {
        ControlLayer.hideNotifyView(layer);
    }

    @Override
    public void onAction() {
        // The notify view is hidden before the request is posted, and the layer is hidden last.
        ControlLayer.hideNotifyView(layer);
        ControlLayer.getPlayerBus(layer).post(
                (PlaybackEvent) BusEvent
                        .newBuilder(PlaybackEvent.class, "VOD_REQUEST_PLAY_NEXT")
                        .build());
        layer.hide();
    }
}
