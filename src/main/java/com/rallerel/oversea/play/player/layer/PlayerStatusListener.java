/*
 * Each time the player reports a status change, copies the view's completion, playing and prepared
 * flags into the layer's shared mPlayerStatus and republishes it in mMoonBox under
 * "KEY_PLAYER_STATUS".
 */
package com.rallerel.oversea.play.player.layer;

import playercallback.PlayerCallbacks;

public class PlayerStatusListener implements PlayerCallbacks.OnStatusListener {

    public final PlayerLayer layer;

    public PlayerStatusListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onUpdateStatus() {
        // Without a view, the status is neither refreshed nor republished.
        if (layer.mVodPlayerView != null) {
            layer.mPlayerStatus.completed = layer.mVodPlayerView.isCompletion();
            layer.mPlayerStatus.playing = layer.mVodPlayerView.isPlaying();
            layer.mPlayerStatus.prepared = layer.mVodPlayerView.isPrepared();
            layer.mMoonBox.put("KEY_PLAYER_STATUS", layer.mPlayerStatus);
        }
    }
}
