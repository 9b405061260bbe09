/*
 * Handles the bind-phone dialog's buttons: both dismiss the dialog held in bindPhoneDialog, and
 * the right button also opens WebActivity from this activity.
 */
package com.cyvenor.ui.channel.immersive;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.ui.browser.WebActivity;

class ImmersivePlayActivity$12 extends CommonDialog.DialogButtonListener {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$12(ImmersivePlayActivity activity, CommonDialog dialog) {
        super(dialog);
        this.this$0 = activity;
    }

    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismissDialog(this.this$0.bindPhoneDialog);
    }

    /**
     * In both handlers the superclass handles the click first, then the dialog is dismissed before
     * anything else happens.
     */
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismissDialog(this.this$0.bindPhoneDialog);
        WebActivity.open(this.this$0);
    }
}
