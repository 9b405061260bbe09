/*
 * On each status update, copies the view's completion, playing and prepared states into the shared
 * mPlayerStatus and republishes it in the moonbox under KEY_PLAYER_STATUS.
 */
package com.rallerel.oversea.play.vod.player.layer;

import player3.MgtvPlayer;

public class StatusListener implements MgtvPlayer.UpdateStatusListener {

    public final PlayerLayer playerLayer;

    public StatusListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onUpdateStatus() {
        // Without a view, nothing is copied or published, so the moonbox keeps the last status.
        // flagFour is left as the render-start path set it.
        if (playerLayer.mVodPlayerView != null) {
            playerLayer.mPlayerStatus.flagOne = playerLayer.mVodPlayerView.isCompletion();
            playerLayer.mPlayerStatus.flagTwo = playerLayer.mVodPlayerView.isPlaying();
            playerLayer.mPlayerStatus.flagThree = playerLayer.mVodPlayerView.isPrepared();
            playerLayer.mMoonBox.put("KEY_PLAYER_STATUS", playerLayer.mPlayerStatus);
        }
    }
}
