/*
 * Click handler for just-look mode. Teen mode is checked before the lock, so it shows its toast
 * even on a locked layer; otherwise an unlocked click passes the result of justLookAction to the
 * controller.
 */
package com.rallerel.player.control;

import android.view.View;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.player.R;

class ControlLayer$14 implements View.OnClickListener {
   final ControlLayer layer;

   ControlLayer$14(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onClick(View view) {
      if(AgeDataModel.getInstance().isTeenMode()) {
         ToastUtil.showToast(AppContextHolder.getContext().getResources().getString(R.string.teen_mode_unavailable));
      } else if(!this.layer.checkLocked()) {
         boolean justLook = this.layer.data.justLookAction();
         this.layer.controller.setJustLookMode(justLook);
      }

   }
}
