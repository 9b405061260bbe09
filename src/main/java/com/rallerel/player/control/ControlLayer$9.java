/*
 * Settings click listener that notifies the controller, opens the settings panel and reports the
 * click.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$9 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$9(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      controlLayer.playerController.onSettingsClick();
      controlLayer.showSettingsPanelView();
      // While speed play is active, opening settings sets the speed view back to 1.0.
      if (controlLayer.controlData.isSpeedPlaying) {
         controlLayer.speedPlayView.setSpeed(1.0F);
      }

      controlLayer.controlData.reportEvent(53);
   }
}
