/*
 * Click listener that opens the playback speed view on the control layer it was built with.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$4 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$4(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      controlLayer.showSpeedPlayView();
   }
}
