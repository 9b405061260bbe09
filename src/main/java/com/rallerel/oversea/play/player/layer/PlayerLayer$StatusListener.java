/*
 * Refreshes PlayerLayer's shared mPlayerStatus from the player view's completion, playing and
 * prepared flags. It then republishes the status to mMoonBox under KEY_PLAYER_STATUS.
 */
package com.rallerel.oversea.play.player.layer;

import app.player.controller.PlayerEvents;

public class PlayerLayer$StatusListener implements PlayerEvents.UpdateStatusListener {
      public final PlayerLayer playerLayer;

      public PlayerLayer$StatusListener(PlayerLayer layer) {
		   this.playerLayer = layer;
      }

      @Override
      public void onUpdateStatus() {
    	  // With no view, the whole update is skipped, so mMoonBox keeps the last published
    	  // status.
    	  if(playerLayer.mVodPlayerView != null) {
    		  playerLayer.mPlayerStatus.completed = playerLayer.mVodPlayerView.isCompletion();
    		  playerLayer.mPlayerStatus.playing = playerLayer.mVodPlayerView.isPlaying();
             playerLayer.mPlayerStatus.prepared = playerLayer.mVodPlayerView.isPrepared();
             playerLayer.mMoonBox.put("KEY_PLAYER_STATUS", playerLayer.mPlayerStatus);
    	  }
      }
  }
