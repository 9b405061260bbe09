/*
 * Animation callback that hands the captured layer, router entity and showAuth flag to
 * ControlLayer.handleAuthRouter when the animation ends.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import app.util7.AnimUtils;

import app.vod.VodMessage;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

public class AuthPlayScaleCallback extends AnimUtils.AnimCallback {

    public final boolean showAuth;
    public final ControlLayer layer;
    public final PlayAuthRouterEntity routerEntity;

    public AuthPlayScaleCallback(ControlLayer layer, PlayAuthRouterEntity routerEntity, boolean showAuth) {
        this.layer = layer;
        this.routerEntity = routerEntity;
        this.showAuth = showAuth;
    }

    @Override
    public void animationEnd() {
        ControlLayer.handleAuthRouter(layer, routerEntity, showAuth);
    }

    @Override
    public void onStart() {
        // On start, posts a VOD_SCALE_PLAYER_BY_OUTSIDE message carrying false through the layer's
        // event dispatcher. This happens before handleAuthRouter runs at the end.
        ControlLayer.getEventDispatcher(layer).post(BeaconBuilder.create(VodMessage.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").withBoolean(false).build());
    }
}
