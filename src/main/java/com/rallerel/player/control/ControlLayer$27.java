/*
 * Animation-end listener that removes the current view and restores the default panel. If asked to
 * at construction, it then opens the screen recorder in data's recordMode, so the recorder opens
 * only after the old view is gone.
 */
package com.rallerel.player.control;

import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.player.utils.ViewUtils;

class ControlLayer$27 extends AnimationUtils2.AnimationEndListener {
   final ControlLayer layer;
   final boolean showRecorder;

   ControlLayer$27(ControlLayer layer, boolean showRecorder) {
      this.layer = layer;
      this.showRecorder = showRecorder;
   }

   @Override
   public void animationEnd() {
      ViewUtils.removeView(this.layer.container, this.layer.currentView);
      this.layer.currentView = this.layer.defaultPanel;
      if(this.showRecorder) {
         this.layer.showScreenRecorder(this.layer.data.recordMode);
      }

   }
}
