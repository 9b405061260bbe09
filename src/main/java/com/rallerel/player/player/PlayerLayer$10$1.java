/*
 * Button listener for the DLNA exit dialog: the left button dismisses the dialog through
 * DialogUtils, and the right button exits the enclosing PlayerLayer's DLNA layer, passing true.
 */
package com.rallerel.player.player;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;

class PlayerLayer$10$1 extends CommonDialog.DialogButtonListener {
   final PlayerLayer$10 this$1;
   final CommonDialog val$dialog;

   PlayerLayer$10$1(PlayerLayer$10 outer, CommonDialog callbackDialog, CommonDialog dialog) {
      super(callbackDialog);
      this.this$1 = outer;
      this.val$dialog = dialog;
   }

   @Override
   public void onLeftButtonClicked() {
      DialogUtils.dismiss(this.val$dialog);
   }

   @Override
   public void onRightButtonClicked() {
      this.this$1.this$0.dlnaLayer.exit(true);
   }
}
