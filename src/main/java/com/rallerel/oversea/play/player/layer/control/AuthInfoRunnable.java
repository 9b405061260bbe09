/*
 * Runnable holding a layer and one PlayAuthEntity.AuthInfo, so ControlLayer.handleAuthInfo can be
 * invoked later by whatever runs it.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

public class AuthInfoRunnable implements Runnable {

    public final ControlLayer layer;
    public final PlayAuthEntity.AuthInfo authInfo;

    public AuthInfoRunnable(ControlLayer controlLayer, PlayAuthEntity.AuthInfo authInfo) {
        this.layer = controlLayer;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        ControlLayer.handleAuthInfo(layer, authInfo);
    }
}
