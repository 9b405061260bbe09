/*
 * At animation end, tells the controller whether playback is running or stopped, then refreshes
 * the playback panel and makes it current; nothing is removed from the container.
 */
package com.rallerel.player.control;

import com.rallerel.imgo.util.AnimationUtils2;

class ControlLayer$26 extends AnimationUtils2.AnimationEndListener {
   final ControlLayer layer;

   ControlLayer$26(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void animationEnd() {
      if(this.layer.data.playing) {
         this.layer.controller.onPlayingStart();
      } else {
         this.layer.controller.onPlayingStop();
      }

      this.layer.playbackPanel.refresh();
      this.layer.currentView = this.layer.playbackPanel;
   }
}
