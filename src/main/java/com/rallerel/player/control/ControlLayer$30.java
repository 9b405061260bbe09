/*
 * Animation-end listener that removes the layer's seek panel from its container; unlike the panel
 * listeners, it leaves currentView unchanged.
 */
package com.rallerel.player.control;

import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.player.utils.ViewUtils;

class ControlLayer$30 extends AnimationUtils2.AnimationEndListener {
   final ControlLayer layer;

   ControlLayer$30(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void animationEnd() {
      ViewUtils.removeView(this.layer.container, this.layer.seekPanel);
   }
}
