/*
 * Animation-end listener that removes the current view and restores the default panel. When built
 * with showRecordView true, it then opens the screen record view, after the old view has left the
 * container.
 */
package com.rallerel.player.control;

import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.player.utils.ViewUtils;

class ControlLayer$28 extends AnimationUtils2.AnimationEndListener {
   final ControlLayer layer;
   final boolean showRecordView;

   ControlLayer$28(ControlLayer layer, boolean showRecordView) {
      this.layer = layer;
      this.showRecordView = showRecordView;
   }

   @Override
   public void animationEnd() {
      ViewUtils.removeView(this.layer.container, this.layer.currentView);
      this.layer.currentView = this.layer.defaultPanel;
      if(this.showRecordView) {
         this.layer.showScreenRecordView();
      }

   }
}
