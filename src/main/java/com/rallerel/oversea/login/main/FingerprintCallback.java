/*
 * Passes fingerprint dialog outcomes to the login fragment's presenter: success requests a touch
 * login, while errors and cancellation set login type 3, and each callback does nothing when the
 * presenter is null.
 */
package com.rallerel.oversea.login.main;

import com.rallerel.oversea.login.fingerprint.FingerprintAuthDialog;

public class FingerprintCallback implements FingerprintAuthDialog.AuthListener {
    private final ImgoLoginFragmentMobileMsg fragment;

    public FingerprintCallback(ImgoLoginFragmentMobileMsg mobileMsg) {
        fragment = mobileMsg;
    }

    @Override
    public void onError() {
        if (fragment.getPresenter() != null) {
            fragment.getPresenter().setLoginType(3);
        }
    }

    @Override
    public void onSuccess() {
        if (fragment.getPresenter() != null) {
            fragment.getPresenter().requestTouchLogin();
        }
    }

    @Override
    public void onCancel() {
        // Cancellation takes the same path as an error.
        if (fragment.getPresenter() != null) {
            fragment.getPresenter().setLoginType(3);
        }
    }
}
