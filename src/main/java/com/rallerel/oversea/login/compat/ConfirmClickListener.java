/*
 * Confirm-button handler for the session-invalid dialog: sets the expired flag before dismissing,
 * so the dismiss listener then reopens login.
 */
package com.rallerel.oversea.login.compat;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

public class ConfirmClickListener implements View.OnClickListener {
    public final MgtvAlertDialog dialog;

    public ConfirmClickListener(MgtvAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LoginUtil.setSessionExpired(true);
        dialog.dismiss();
    }
}
