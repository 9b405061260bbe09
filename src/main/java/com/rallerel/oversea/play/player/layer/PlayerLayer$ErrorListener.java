/*
 * Passes every player error, with its what and extra codes, straight to PlayerLayer.onVideoError.
 */
package com.rallerel.oversea.play.player.layer;

import app.player.controller.PlayerEvents;

public class PlayerLayer$ErrorListener implements PlayerEvents.ErrorListener {
      public final PlayerLayer playerLayer;

      public PlayerLayer$ErrorListener(PlayerLayer layer) {
         this.playerLayer = layer;
      }

      @Override
      public boolean onError(int what, int extra) {
         playerLayer.onVideoError(what, extra);
         // Returns true for every error code.
         return true;
      }

}
