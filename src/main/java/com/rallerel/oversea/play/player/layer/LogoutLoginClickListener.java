/*
 * Confirm-button listener for BaseLayer's session-invalid dialog: it logs out, opens login on the
 * layer's activity with request value 40, and then closes the dialog.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.login.compat.LoginUtil;

public class LogoutLoginClickListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final BaseLayer layer;

    public LogoutLoginClickListener(BaseLayer baseLayer, CommonDialog commonDialog) {
        this.layer = baseLayer;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Dismiss comes last, so if logout or showLogin throws, the exception is only printed and
        // the dialog stays open.
        try {
            LoginUtil.logout();
            LoginEntry.showLogin(this.layer.mActivity, 40);
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
