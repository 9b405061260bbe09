/*
 * Click handler that signs the user out, opens the login screen from the layer's activity, then
 * closes the dialog.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.login.compat.LoginUtil;

import app.dialog.AnimatedAlertDialog;

public class LogoutLoginListener implements View.OnClickListener {
    public final BaseLayer layer;
    public final AnimatedAlertDialog dialog;

    public LogoutLoginListener(BaseLayer baseLayer, AnimatedAlertDialog animatedAlertDialog) {
        layer = baseLayer;
        dialog = animatedAlertDialog;
    }

    @Override
    public void onClick(View view) {
        // Any exception from these steps is printed and swallowed, so if logout or opening login
        // throws, the dialog stays open.
        try {
            LoginUtil.logout();
            LoginEntry.showLogin(layer.mActivity, 40);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
