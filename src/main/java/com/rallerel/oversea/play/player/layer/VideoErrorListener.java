/*
 * Forwards every player error to PlayerLayer.onVideoError and returns true, telling the player the
 * error was handled.
 */
package com.rallerel.oversea.play.player.layer;

import playercallback.PlayerCallbacks;

public class VideoErrorListener implements PlayerCallbacks.OnErrorListener {
    public final PlayerLayer layer;

    public VideoErrorListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public boolean onError(int type, int extra) {
        layer.onVideoError(type, extra);
        return true;
    }
}
