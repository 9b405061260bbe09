/*
 * Click handler for the phone-binding entry that acts only on an unlocked layer. A logged-in user
 * in landscape whose iscert is not 1 gets a dialog: the right button opens the bind-phone web page
 * and the left button closes it. Other logged-in users get the controller's bind-phone tip.
 * Logged-out users get hint 40 when a display controller exists. Every unlocked click reports
 * action 52.
 */
package com.rallerel.player.control;

import android.view.View;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.WebUrls;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.player.R;
import com.rallerel.player.control2.DisplayController;
import com.rallerel.player.utils.PlayerServiceRegistry;
import route.Router.RouterBuilder;

class ControlLayer$10 implements View.OnClickListener {
   final ControlLayer layer;

   ControlLayer$10(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onClick(View view) {
      if(!this.layer.checkLocked()) {
         UserInfo info = SessionManager.getInstance().getUserInfo();
         // The display controller may be null, so each use checks it first; the dialog is built
         // only after a non-null check.
         final DisplayController displayController = PlayerServiceRegistry.getTertiaryProvider();
         if(info != null && info.isLogined()) {
            if(displayController != null && displayController.isLandscape() && info.iscert != 1) {
               final CommonExceptionDialog dialog = new CommonExceptionDialog(this.layer.context);
               dialog.setTitle((CharSequence)this.layer.context.getString(R.string.imgo_login_binding_phone_title)).setTitle2(R.string.imgo_login_binding_phone_left).setBigTitle2(R.string.imgo_login_binding_phone_right).setOutsideTouchCancelable(true).setButtonListener(new CommonExceptionDialog.ExceptionDialogReleaseListener(dialog) {
                  @Override
                  public void onLeftButtonClicked() {
                     DialogUtils.dismissDialog(dialog);
                  }

                  @Override
                  public void onRightButtonClicked() {
                     // isCertification is read again when the button is pressed, so it is 1 only
                     // if the screen is still landscape then; the result is the bind-phone URL
                     // plus "?isCertification=1".
                     String url = WebUrls.getBindPhoneUrl() + String.format("?isCertification=%s", new Object[]{Integer.valueOf(displayController.isLandscape()?1:0)});
                     (new RouterBuilder()).path("/mgtv/WebActivity").withString("url", url).build().navigate(ControlLayer$10.this.layer.context);
                     DialogUtils.dismissDialog(dialog);
                  }
               });
               dialog.showIfAlive();
            } else {
               this.layer.controller.showBindPhoneTip();
            }
         } else if(displayController != null) {
            displayController.showHint(this.layer.context, 40);
         }

         this.layer.data.reportAction(52);
      }
   }
}
