/*
 * Relays the player's seek-complete callback to PlayerLayer.onVideoSeekComplete, holding no state
 * beyond the layer reference.
 */
package com.rallerel.oversea.play.player.layer;

import app.player.controller.PlayerEvents;

public class PlayerLayer$SeekCompleteListener implements PlayerEvents.SeekCompleteListener {
      public final PlayerLayer playerLayer;

      public PlayerLayer$SeekCompleteListener(PlayerLayer layer) {
		   this.playerLayer = layer;
	   
      }

      @Override
      public void onSeekComplete() {
    	  playerLayer.onVideoSeekComplete();
      }
  }
