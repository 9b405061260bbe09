/*
 * Passes every player error straight to PlayerLayer.onVideoError and always returns true.
 */
package com.rallerel.oversea.play.vod.player.layer;

import player3.MgtvPlayer;

public class ErrorListener implements MgtvPlayer.ErrorListener {

    public final PlayerLayer playerLayer;

    public ErrorListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public boolean onError(int what, int extra) {
        playerLayer.onVideoError(what, extra);
        return true;
    }
}
