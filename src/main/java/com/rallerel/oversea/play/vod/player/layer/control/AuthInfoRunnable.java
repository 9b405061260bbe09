/*
 * Defers a call to ControlLayer.handleAuthInfo with a captured layer and auth info, so the call
 * can be posted and run later as a Runnable.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

public class AuthInfoRunnable implements Runnable {

    public final PlayAuthEntity.AuthInfo info;
    public final ControlLayer layer;

    public AuthInfoRunnable(ControlLayer layer, PlayAuthEntity.AuthInfo info) {
        this.layer = layer;
        this.info = info;
    }

    @Override
    public void run() {
        ControlLayer.handleAuthInfo(layer, info);
    }
}
