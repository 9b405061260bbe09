/*
 * Handles an OK click on an MgtvAlertDialog by calling LoginUtil.setSessionInvalid(true), then
 * dismissing the dialog given at construction.
 */
package com.rallerel.oversea.login.compat;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

public class OkClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; every click dismisses this same dialog.
     */
    public final MgtvAlertDialog dialog;

    public OkClickListener(MgtvAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LoginUtil.setSessionInvalid(true);
        dialog.dismiss();
    }
}
