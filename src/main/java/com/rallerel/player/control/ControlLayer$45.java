/*
 * Click listener for going full screen. In multi-window mode it only shows a toast that full
 * screen is unavailable; otherwise it asks the player controller to switch to full screen.
 */
package com.rallerel.player.control;

import android.view.View;

import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;

class ControlLayer$45 implements View.OnClickListener {
   final ControlLayer controlLayer;

   ControlLayer$45(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void onClick(View view) {
      if (FoldHelper.isInMultiWindow(controlLayer.context)) {
         ToastUtils.show(R.string.tips_cannot_fullscreen_in_multi_window_mode);
      } else {
         controlLayer.playerController.switchToFullScreen();
      }
   }
}
