/*
 * Mirrors each player tick into the shared mPlayTickEntity and republishes it under KEY_PLAY_TICK.
 * When a view exists, the tick is also reported and PlayerLayer.onVideoTick runs.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.report.VodReportManager;
import player3.MgtvPlayer;

public class TickListener implements MgtvPlayer.TickListener {
    public final PlayerLayer playerLayer;

    public TickListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public void onTick(int playingTimes, int position, int bufferPercent) {
        // valueOne to valueThree are set on every tick. valueFour, the view's total buffering, is
        // refreshed only when a view exists and otherwise keeps its previous value.
        playerLayer.mPlayTickEntity.valueThree = bufferPercent;

        if (playerLayer.mVodPlayerView != null) {
            VodReportManager.getInstance().onPlayTick(playingTimes, position, bufferPercent);
            playerLayer.onVideoTick();
            playerLayer.mPlayTickEntity.valueFour = playerLayer.mVodPlayerView.getTotalBuffering();
        }
        playerLayer.mPlayTickEntity.valueOne = playingTimes;
        playerLayer.mPlayTickEntity.valueTwo = position;
        playerLayer.mMoonBox.put("KEY_PLAY_TICK", playerLayer.mPlayTickEntity);
    }
}
