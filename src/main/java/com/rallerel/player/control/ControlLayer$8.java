/*
 * Share click listener that, unless the offline toast check stops it, opens the film share view
 * and notifies the controller.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$8 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$8(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      if (!controlLayer.showOfflineToastIfNeeded()) {
         // The share guide flag is cleared before the share view opens.
         controlLayer.controlData.isShareGuideVisible = false;
         controlLayer.showFilmShareView();
         controlLayer.playerController.onShareClick();
      }

   }
}
