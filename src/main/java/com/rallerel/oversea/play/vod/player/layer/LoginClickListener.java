/*
 * Click handler for the confirm button of the invalid-session dialog: it logs out, opens the login
 * entry from the layer's activity, then closes the dialog.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.login.compat.LoginUtil;

public class LoginClickListener implements View.OnClickListener {

    public final BaseLayer layer;
    public final MgtvAlertDialog mgtvAlertDialog;

    public LoginClickListener(BaseLayer playerControlsBar, MgtvAlertDialog mgtvAlertDialog) {
        this.layer = playerControlsBar;
        this.mgtvAlertDialog = mgtvAlertDialog;
    }

    @Override
    public void onClick(View view) {
        // Any exception is printed and swallowed. If logout or showLogin throws, dismiss is
        // skipped and the dialog stays open.
        try {
            LoginUtil.logout();
            LoginEntry.showLogin(layer.mActivity, 40);
            mgtvAlertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
