/*
 * Closes the login activity once the dialog it is registered on is dismissed, by any path.
 */
package com.rallerel.oversea.login.main;

import android.content.DialogInterface;

public class AuthDialogDismissListener implements DialogInterface.OnDismissListener {
    private final ImgoLoginActivity activity;

    public AuthDialogDismissListener(ImgoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
