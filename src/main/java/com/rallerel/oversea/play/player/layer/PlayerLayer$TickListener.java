/*
 * Copies each playback tick into PlayerLayer's shared mPlayTickEntity and republishes it to
 * mMoonBox under KEY_PLAY_TICK. When the player view exists, it also reports the tick to
 * VodReportManager and runs the layer's tick handling.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.report.VodReportManager;

import app.player.controller.PlayerEvents;

public class PlayerLayer$TickListener implements PlayerEvents.TickListener {
      public final PlayerLayer playerLayer;

      public PlayerLayer$TickListener(PlayerLayer layer) {
		   this.playerLayer = layer;
      }

      @Override
      public void onTick(int loadPercent, int position, int duration) {
    	  playerLayer.mPlayTickEntity.duration = duration;
          // Without a view, totalBuffering keeps its previous value, while duration, loadPercent
          // and position are still updated and published.
          if (playerLayer.mVodPlayerView != null) {
              VodReportManager.getInstance().onPlayTick(loadPercent, position, duration);
              playerLayer.onVideoTick();
              playerLayer.mPlayTickEntity.totalBuffering = playerLayer.mVodPlayerView.getTotalBuffering();
          }
          playerLayer.mPlayTickEntity.loadPercent = loadPercent;
          playerLayer.mPlayTickEntity.position = position;
          playerLayer.mMoonBox.put("KEY_PLAY_TICK", playerLayer.mPlayTickEntity);
      }
  }
