/*
 * Click listener for episode selection: when showOfflineToastIfNeeded returns true the click is
 * dropped, and otherwise the controller handles it.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$46 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$46(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      if (!controlLayer.showOfflineToastIfNeeded()) {
         controlLayer.playerController.onSelectEpisodeClick();
      }

   }
}
