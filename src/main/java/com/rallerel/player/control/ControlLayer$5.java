/*
 * Back click listener that either finishes the page or exits full screen, depending on fold
 * multi-window mode, screen mode and player state.
 */
package com.rallerel.player.control;

import android.view.View;

import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.player.center.PlayerCenter;

class ControlLayer$5 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$5(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      if (FoldHelper.isInFoldingMultiWindow(controlLayer.context)) {
         controlLayer.host.finishPage();
      } else if (!controlLayer.controlData.isFullScreen && !controlLayer.controlData.isLandscape && PlayerCenter.state != 3) {
         controlLayer.host.finishPage();
      } else {
         controlLayer.playerController.exitFullScreen();
      }
   }
}
