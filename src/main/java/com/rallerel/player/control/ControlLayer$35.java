package com.rallerel.player.control;

/**
 * Runnable that, when run, calls dynamicShowAdSeekBarContainer on the layer it was built with.
 */
class ControlLayer$35 implements Runnable {
   final ControlLayer layer;

   ControlLayer$35(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void run() {
      this.layer.dynamicShowAdSeekBarContainer();
   }
}
