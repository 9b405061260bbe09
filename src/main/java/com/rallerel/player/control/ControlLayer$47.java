/*
 * Close click listener that notifies the controller with false and then hides the control layer.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$47 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$47(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      controlLayer.playerController.onCloseClick(false);
      controlLayer.hide();
   }
}
