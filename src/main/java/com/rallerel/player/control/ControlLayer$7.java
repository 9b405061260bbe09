/*
 * Projection click listener that is dropped when showOfflineToastIfNeeded returns true and
 * otherwise goes to the controller.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$7 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$7(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      if (!controlLayer.showOfflineToastIfNeeded()) {
         controlLayer.playerController.onProjectionClick();
      }

   }
}
