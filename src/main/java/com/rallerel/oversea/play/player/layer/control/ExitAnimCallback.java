/*
 * Animation callback whose start posts VOD_SCALE_PLAYER_BY_OUTSIDE with false only when
 * scaleFullScreen is set. At the end it hides the layer, stores checkLoadingView's result as the
 * before-loading view and calls exitDemand.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.imgo.util.AnimationUtils2;
import lib.common.play.event.PlaybackEvent;
import download.observer.BusEvent;

public class ExitAnimCallback extends AnimationUtils2.ControllerStateArg {

    public final ControlLayer layer;
    public final boolean scaleFullScreen;

    public ExitAnimCallback(ControlLayer controlLayer, boolean scaleFullScreen) {
        this.layer = controlLayer;
        this.scaleFullScreen = scaleFullScreen;
    }

    @Override
    public void animationEnd() {
        // The view is hidden before exitDemand runs; HideAndSwitchCallback repeats these three
        // steps in the same order.
        layer.hideView();
        ControlLayer.setBeforeLoadingView(layer, ControlLayer.checkLoadingView(layer));
        ControlLayer.exitDemand(layer);
    }

    @Override
    public void animationStart() {
        if (scaleFullScreen) {
            ControlLayer.getPlayerBus(layer).post((PlaybackEvent) BusEvent.newBuilder(PlaybackEvent.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").withBoolean(false).build());
        }
    }
}
