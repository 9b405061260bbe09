/*
 * Stops Google Cast when its panel reports stop: if a panel exists, the player view's cast
 * controller stops casting and the panel is hidden.
 */
package com.rallerel.player.player;

import com.rallerel.player.dlna.googlecast.GooglecastPanel;

class PlayerLayer$8 implements GooglecastPanel.OnStopListener {
   final PlayerLayer this$0;

   PlayerLayer$8(PlayerLayer layer) {
      this.this$0 = layer;
   }

   @Override
   public void onStop() {
      // Without a panel nothing happens, and casting is not stopped either.
      if(this.this$0.googlecastPanel != null) {
         this.this$0.playerView.getGooglecastController().stopCasting();
         this.this$0.googlecastPanel.hide();
      }

   }
}
