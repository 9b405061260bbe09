/*
 * Confirm button of the purchase prompt: a click opens the membership purchase page from the
 * activity and then closes the dialog.
 */
package com.cyvenor.ui.player;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

class PurchaseDialogConfirmListener implements View.OnClickListener {
    final VodPlayerPageActivity activity;
    final MgtvAlertDialog dialog;

    PurchaseDialogConfirmListener(VodPlayerPageActivity activity, MgtvAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The purchase page is started before the dismiss, so the jump does not depend on the
        // dialog still being shown.
        activity.jumpPurchaseMemberPage();
        dialog.dismiss();
    }
}
