/*
 * Listener for the speed-play notice. Confirm either lowers the speed or resets a speed above the
 * threshold to the normal speed, and dismiss clears the shown flag and hides the notice.
 */
package com.rallerel.player.control;

import com.rallerel.player.control.view.SpeedPlayNotifyView;

class ControlLayer$12 implements SpeedPlayNotifyView.SpeedPlayNotifyListener {
   final ControlLayer layer;

   ControlLayer$12(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onConfirm() {
      // In low-speed mode, confirm lowers the speed once and clears both the mode flag and the
      // shown flag.
      if(this.layer.data.lowSpeedMode) {
         this.layer.data.changeToLowerSpeed();
         this.layer.data.lowSpeedMode = false;
         this.layer.data.speedNotifyShown = false;
      } else if(this.layer.data.currentSpeed > this.layer.data.speedThreshold) {
         // The speed above the threshold is saved in lastSpeed before the controller and data are
         // set to normalSpeed; only this branch hides the notice.
         this.layer.data.lastSpeed = this.layer.data.currentSpeed;
         this.layer.controller.setSpeed(this.layer.data.normalSpeed);
         this.layer.data.currentSpeed = this.layer.data.normalSpeed;
         this.layer.hideSpeedPlayNotifyView();
      } else {
         this.layer.data.changeToLowerSpeed();
      }

   }

   @Override
   public void onDismiss() {
      this.layer.data.speedNotifyShown = false;
      this.layer.hideSpeedPlayNotifyView();
   }
}
