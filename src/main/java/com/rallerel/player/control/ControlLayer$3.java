/*
 * Definition click handler that acts only on an unlocked layer. VIP-only content shows the
 * please_login_vip string as a toast; otherwise the definition view opens and the controller is
 * told it was shown.
 */
package com.rallerel.player.control;

import android.view.View;

import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.player.R;

class ControlLayer$3 implements View.OnClickListener {
   final ControlLayer layer;

   ControlLayer$3(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onClick(View view) {
      if(!this.layer.checkLocked()) {
         if(this.layer.data.vipOnly) {
            ToastUtil.showToast(this.layer.context.getResources().getString(R.string.please_login_vip));
         } else {
            this.layer.showDefinitionView();
            this.layer.controller.onDefinitionShown();
         }
      }

   }
}
