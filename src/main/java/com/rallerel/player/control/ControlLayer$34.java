/*
 * Lock-button click handler that flips data.locked. Unlocking sets the unlock icon, shows the
 * layer and calls onUnlocked. Locking sets the lock-screen icon, hides the layer and calls
 * onLocked.
 */
package com.rallerel.player.control;

import android.view.View;

import com.rallerel.player.R;

class ControlLayer$34 implements View.OnClickListener {
   final ControlLayer layer;

   ControlLayer$34(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onClick(View view) {
      if(this.layer.data.locked) {
         this.layer.data.locked = false;
         this.layer.lockButton.setImageResource(R.drawable.icon_player_unlock_normal);
         this.layer.show();
         this.layer.controller.onUnlocked();
      } else {
         this.layer.data.locked = true;
         this.layer.lockButton.setImageResource(R.drawable.icon_player_lockscreen_normal);
         this.layer.hide();
         this.layer.controller.onLocked();
      }

   }
}
