/*
 * Click listener that toggles play/pause and reschedules hiding the controls with a 5000 delay, as
 * the play/pause keys do.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$43 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$43(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      controlLayer.togglePlayPause();
      controlLayer.scheduleHideDelayed(5000);
   }
}
