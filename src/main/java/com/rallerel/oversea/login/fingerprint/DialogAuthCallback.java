/*
 * Turns fingerprint results into dialog behaviour for a FingerprintAuthDialog, which registers
 * this callback with FingerprintAuthManager, whose inner callback forwards results here. An error
 * notifies the listener, shows an error toast and dismisses the dialog. A failed attempt only
 * toasts and reports the tip and keeps the dialog open. Success notifies the listener and
 * dismisses.
 */
package com.rallerel.oversea.login.fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.rallerel.oversea.report.LoginUeecReportUtil;

import app.util7.ToastUtils;

import login.AppResources;

class DialogAuthCallback extends FingerprintManagerCompat.AuthenticationCallback{

    /**
     * The dialog whose public listener field is read directly; its dismiss() also stops
     * authentication in FingerprintAuthManager.
     */
    private final FingerprintAuthDialog dialog;

    public DialogAuthCallback(FingerprintAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        if (dialog.listener != null){
            dialog.listener.onAuthError();
        }
        ToastUtils.showBottomResourceToast(AppResources.LoginStringRes.imgo_login_fingerprint_auth_error);
        // Dismissing here also calls FingerprintAuthManager.stopAuth through the dialog's
        // override, so the sensor stops listening after an error.
        dialog.dismiss();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // No dismiss here: the authentication session keeps running, so the user can retry while
        // the dialog stays up.
        ToastUtils.showBottomResourceToast(AppResources.LoginStringRes.imgo_login_fingerprint_auth_failed);
        LoginUeecReportUtil.reportLoginTipError(AppResources.LoginStringRes.imgo_login_fingerprint_auth_failed);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help messages go only to the base class; nothing is shown to the user.
        super.onAuthenticationHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if (dialog.listener != null){
            dialog.listener.onAuthSuccess();
        }
        dialog.dismiss();
    }
}
