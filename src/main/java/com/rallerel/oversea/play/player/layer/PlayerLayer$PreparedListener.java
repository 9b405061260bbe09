/*
 * Relays the player's prepared callback to PlayerLayer.onVideoPrepared, holding no state beyond
 * the layer reference.
 */
package com.rallerel.oversea.play.player.layer;

import app.player.controller.PlayerEvents;

public class PlayerLayer$PreparedListener implements PlayerEvents.PreparedListener {
      public final PlayerLayer playerLayer;
      public PlayerLayer$PreparedListener(PlayerLayer layer) {
		   this.playerLayer = layer;
	   
      }

      @Override
      public void onPrepared() {
    	  playerLayer.onVideoPrepared();
      }
  }
