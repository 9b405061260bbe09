/*
 * Animation callback that, when a controller animation starts, posts a VOD_SCALE_PLAYER_BY_OUTSIDE
 * playback event carrying false on the layer's player bus. When the animation ends, it hands the
 * stored router entity and checkAuth flag to ControlLayer.handleAuth.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

import com.rallerel.imgo.util.AnimationUtils2;
import lib.common.play.event.PlaybackEvent;
import download.observer.BusEvent;

public class AuthAnimCallback extends AnimationUtils2.ControllerStateArg {

    public final ControlLayer layer;
    public final PlayAuthRouterEntity routerEntity;
    public final boolean checkAuth;

    public AuthAnimCallback(ControlLayer controlLayer, PlayAuthRouterEntity routerEntity, boolean checkAuth) {
        this.layer = controlLayer;
        this.routerEntity = routerEntity;
        this.checkAuth = checkAuth;
    }

    @Override
    public void animationEnd() {
        // Auth handling is tied to the animation end, so it runs only once the animation has
        // finished.
        ControlLayer.handleAuth(layer, routerEntity, checkAuth);
    }

    @Override
    public void animationStart() {
        ControlLayer.getPlayerBus(layer).post((PlaybackEvent) BusEvent
                .newBuilder(PlaybackEvent.class, "VOD_SCALE_PLAYER_BY_OUTSIDE")
                .withBoolean(false)
                .build());
    }
}
