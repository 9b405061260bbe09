/*
 * Animation-end listener that removes the layer's cache view from the container and does not touch
 * currentView.
 */
package com.rallerel.player.control;

import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.player.utils.ViewUtils;

class ControlLayer$31 extends AnimationUtils2.AnimationEndListener {
   final ControlLayer layer;

   ControlLayer$31(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void animationEnd() {
      ViewUtils.removeView(this.layer.container, this.layer.cacheView);
   }
}
