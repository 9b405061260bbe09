package com.rallerel.player.control;

/**
 * Runnable that, when run, shows the layer it was built with.
 */
class ControlLayer$36 implements Runnable {
   final ControlLayer layer;

   ControlLayer$36(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void run() {
      this.layer.show();
   }
}
