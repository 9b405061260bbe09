/*
 * Animation-end listener that removes the current view, restores the default panel and only then
 * tells the controller the panel is no longer visible.
 */
package com.rallerel.player.control;

import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.player.utils.ViewUtils;

class ControlLayer$25 extends AnimationUtils2.AnimationEndListener {
   final ControlLayer layer;

   ControlLayer$25(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void animationEnd() {
      ViewUtils.removeView(this.layer.container, this.layer.currentView);
      this.layer.currentView = this.layer.defaultPanel;
      this.layer.controller.setPanelVisible(false);
   }
}
