/*
 * Posts VOD_SCALE_PLAYER_BY_OUTSIDE with false at animation start. At the end it runs
 * ExitAnimCallback's hide, before-loading-view and exitDemand steps, then passes the captured
 * definition to handleDefinitionChange.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.imgo.util.AnimationUtils2;
import lib.common.play.event.PlaybackEvent;
import download.observer.BusEvent;

/**
 * 隐藏控制层并切换清晰度的动画回调
 */
public class HideAndSwitchCallback extends AnimationUtils2.ControllerStateArg {

    public final ControlLayer layer;
    public final String definition;

    public HideAndSwitchCallback(ControlLayer controlLayer, String definition) {
        this.layer = controlLayer;
        this.definition = definition;
    }

    @Override
    public void animationEnd() {
        layer.hideView();
        ControlLayer.setBeforeLoadingView(layer, ControlLayer.checkLoadingView(layer));
        ControlLayer.exitDemand(layer);
        // The definition change comes last, after the layer has been hidden and exitDemand has
        // run.
        ControlLayer.handleDefinitionChange(layer, definition);
    }

    @Override
    public void animationStart() {
        ControlLayer.getPlayerBus(layer).post((PlaybackEvent) BusEvent
                .newBuilder(PlaybackEvent.class, "VOD_SCALE_PLAYER_BY_OUTSIDE")
                .withBoolean(false)
                .build());
    }
}
