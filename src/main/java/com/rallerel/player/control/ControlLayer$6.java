/*
 * Download click listener that first applies the offline toast check, then a download restriction,
 * and only then passes the click to the controller.
 */
package com.rallerel.player.control;

import android.view.View;

import com.rallerel.imgo.util.ToastUtils;

class ControlLayer$6 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$6(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      if (!controlLayer.showOfflineToastIfNeeded()) {
         // Any nonzero restriction shows its tip instead; only zero reaches onDownloadClick.
         if (controlLayer.controlData.downloadRestriction != 0) {
            ToastUtils.showMessage(controlLayer.controlData.downloadRestrictionTip);
         } else {
            controlLayer.playerController.onDownloadClick();
         }
      }

   }
}
