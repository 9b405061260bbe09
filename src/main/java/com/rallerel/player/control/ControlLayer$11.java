/*
 * On an unlocked layer, a click passes the layer's current barrageOn flag to the controller.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$11 implements View.OnClickListener {
   final ControlLayer layer;

   ControlLayer$11(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onClick(View view) {
      // Ignore clicks within one second of the previous one.
      if(System.currentTimeMillis() - this.layer.lastClickTime >= 1000L) {
         // lastClickTime is set before the lock check, so a click on a locked layer still starts a
         // new one-second window.
         this.layer.lastClickTime = System.currentTimeMillis();
         if(!this.layer.checkLocked()) {
            this.layer.controller.setBarrageVisible(this.layer.data.barrageOn);
         }
      }

   }
}
