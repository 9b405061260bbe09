/*
 * Animation callback that, once the animation ends, passes its captured layer, router entity and
 * showAuth flag to ControlLayer.handleAuthRouter. It overrides nothing else, so the start of the
 * animation triggers nothing here.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import app.util7.AnimUtils;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

public class AuthPlayCallback extends AnimUtils.AnimCallback {

    public final boolean showAuth;
    public final ControlLayer layer;
    public final PlayAuthRouterEntity routerEntity;

    public AuthPlayCallback(ControlLayer layer, PlayAuthRouterEntity routerEntity, boolean showAuth) {
        this.layer = layer;
        this.routerEntity = routerEntity;
        this.showAuth = showAuth;
    }

    @Override
    public void animationEnd() {
        ControlLayer.handleAuthRouter(layer, routerEntity, showAuth);
    }
}
