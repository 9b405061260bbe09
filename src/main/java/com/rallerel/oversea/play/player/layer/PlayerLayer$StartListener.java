/*
 * Relays the player's start callback to PlayerLayer.onVideoStart, holding no state beyond the
 * layer reference.
 */
package com.rallerel.oversea.play.player.layer;

import app.player.controller.PlayerEvents;

public class PlayerLayer$StartListener implements PlayerEvents.StartListener {
      public final PlayerLayer playerLayer;

      public PlayerLayer$StartListener(PlayerLayer playerLayer){
		   this.playerLayer = playerLayer;
	   
      }
      
      @Override
      public void onStart() {
    	  playerLayer.onVideoStart();
      }
  }
