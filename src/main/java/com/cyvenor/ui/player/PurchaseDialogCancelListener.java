/*
 * Cancel button of the purchase prompt: a click only dismisses the dialog. The activity reference
 * is held but never used.
 */
package com.cyvenor.ui.player;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

class PurchaseDialogCancelListener implements View.OnClickListener {
    final VodPlayerPageActivity activity;
    final MgtvAlertDialog dialog;

    PurchaseDialogCancelListener(VodPlayerPageActivity activity, MgtvAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
