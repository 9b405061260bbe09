/*
 * Handles the two buttons of a confirmation dialog: the right one opens the captured url with the
 * host's activity and then dismisses the dialog, the left one only dismisses it.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.widget.CommonDialog;

class PlayerInfoData$38 extends CommonDialog.DialogButtonListener {

   final PlayerInfoData playerInfoData;
   final String url;
   final CommonDialog dialog;

   /**
    * owner goes to the superclass, while commonDialog is the one each button dismisses.
    */
   PlayerInfoData$38(PlayerInfoData data, CommonDialog owner, String url, CommonDialog commonDialog) {
      super(owner);
      this.playerInfoData = data;
      this.url = url;
      this.dialog = commonDialog;
   }

   public void onRightButtonClicked() {
      IntentUtils.openUrl(this.playerInfoData.activityRef.get(), this.url);
      DialogUtils.dismiss(this.dialog);
   }

   public void onLeftButtonClicked() {
      DialogUtils.dismiss(this.dialog);
   }
}
