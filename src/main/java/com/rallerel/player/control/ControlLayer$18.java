/*
 * When an animation ends, takes the layer's current view out of its container and sets currentView
 * back to the default panel.
 */
package com.rallerel.player.control;

import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.player.utils.ViewUtils;

class ControlLayer$18 extends AnimationUtils2.AnimationEndListener {
   final ControlLayer layer;

   ControlLayer$18(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void animationEnd() {
      ViewUtils.removeView(this.layer.container, this.layer.currentView);
      this.layer.currentView = this.layer.defaultPanel;
   }
}
