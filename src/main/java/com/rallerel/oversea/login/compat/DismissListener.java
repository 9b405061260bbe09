/*
 * After the dialog closes, logs out, calls showLoginFrom(5) only if confirm was pressed, then
 * resets both flags so a later session-invalid call can show another dialog.
 */
package com.rallerel.oversea.login.compat;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        LoginUtil.logout();

        if (LoginUtil.isSessionExpired()) {
            LoginEntry.showLoginFrom(5);
        }

        LoginUtil.setDialogShowing(false);
        LoginUtil.setSessionExpired(false);
    }
}
