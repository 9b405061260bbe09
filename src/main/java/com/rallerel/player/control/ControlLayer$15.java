/*
 * Checked-change listener for the barrage switch. It stores the state in data, shows or hides the
 * barrage, notifies the controller and reports action 51.
 */
package com.rallerel.player.control;

import android.widget.CompoundButton;

import com.rallerel.player.center.PlayerCenter;

class ControlLayer$15 implements CompoundButton.OnCheckedChangeListener {
   final ControlLayer layer;

   ControlLayer$15(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      this.layer.data.barrageOn = checked;
      if(!checked) {
         // 8 is View.GONE; the layer's barrage and bubble are hidden only while PlayerCenter is
         // active.
         this.layer.barrageView.setVisibility(8);
         if(PlayerCenter.isActive()) {
            this.layer.hideBarrage();
            this.layer.hideBarrageBubble();
         }
      } else {
         this.layer.showBarrage();
      }

      this.layer.controller.onBarrageChanged(checked);
      // bartype is 2 when switched on and 1 when switched off, which reports "bartype=2" or
      // "bartype=1".
      StringBuilder builder = new StringBuilder("bartype=");
      byte barrageType;
      if(checked) {
         barrageType = 2;
      } else {
         barrageType = 1;
      }

      this.layer.data.reportAction(51, builder.append(barrageType).toString());
      if(checked) {
         // The result of checkLocked is not used; it runs only when switched on, after the report.
         this.layer.checkLocked();
      }

   }
}
