/*
 * Click listener for the barrage bubble: it hides the bubble first, then tells the player
 * controller that the bubble was clicked.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$40 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$40(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      controlLayer.hideBarrageBubble();
      controlLayer.playerController.onBarrageBubbleClick();
   }
}
