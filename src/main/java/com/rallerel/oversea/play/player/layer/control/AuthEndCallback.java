/*
 * Animation callback that overrides only animationEnd, where it passes its captured router entity
 * and checkAuth flag to ControlLayer.handleAuth; unlike AuthAnimCallback it posts no scale event.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

import com.rallerel.imgo.util.AnimationUtils2;

public class AuthEndCallback extends AnimationUtils2.ControllerStateArg {

    public final ControlLayer layer;
    public final PlayAuthRouterEntity routerEntity;
    public final boolean checkAuth;

    public AuthEndCallback(ControlLayer controlLayer, PlayAuthRouterEntity routerEntity, boolean checkAuth) {
        this.layer = controlLayer;
        this.routerEntity = routerEntity;
        this.checkAuth = checkAuth;
    }

    @Override
    public void animationEnd() {
        ControlLayer.handleAuth(layer, routerEntity, checkAuth);
    }
}
