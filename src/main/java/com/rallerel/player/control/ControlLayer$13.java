/*
 * Click handler that undoes an active speed-up on an unlocked layer.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$13 implements View.OnClickListener {
   final ControlLayer layer;

   ControlLayer$13(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onClick(View view) {
      if(!this.layer.checkLocked()) {
         // With no active speed-up nothing happens; otherwise the flag is cleared, the controller
         // resets the speed, and the volume goes back to 1.0 when a volume handler exists.
         if(!this.layer.data.speedUpActive) {
            return;
         }

         this.layer.data.speedUpActive = false;
         this.layer.controller.onSpeedReset();
         if(this.layer.volumeHandler != null) {
            this.layer.volumeHandler.setVolume(1.0F);
         }
      }

   }
}
