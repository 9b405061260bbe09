/*
 * Relays the player's pause callback to PlayerLayer.onVideoPause, holding no state beyond the
 * layer reference.
 */
package com.rallerel.oversea.play.player.layer;

import app.player.controller.PlayerEvents;

public class PlayerLayer$PauseListener implements PlayerEvents.PauseListener {
      public final PlayerLayer playerLayer;

      public PlayerLayer$PauseListener(PlayerLayer layer) {
		   this.playerLayer = layer;
	   
      }

      @Override
      public void onPause() {
    	  playerLayer.onVideoPause();
      }
  }
