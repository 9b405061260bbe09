/*
 * Relays the fingerprint dialog's outcome to the SMS login fragment's presenter. Success starts a
 * touch login, while error and cancel both put the presenter back into login mode 3.
 */
package com.rallerel.oversea.login.main;

import com.rallerel.oversea.login.fingerprint.FingerprintAuthDialog;

public class FingerprintAuthCallback implements FingerprintAuthDialog.Listener {
    /**
     * The presenter is looked up on every callback, so an outcome that arrives while it is null is
     * dropped.
     */
    public final ImgoLoginFragmentMobileMsg msg;

    public FingerprintAuthCallback(ImgoLoginFragmentMobileMsg msg) {
        this.msg = msg;
    }

    @Override
    public void onError() {
        // 生物验证错误
        if (msg.getPresenter() != null) {
            msg.getPresenter().setLoginMode(3);
        }
    }

    @Override
    public void onSuccess() {
        // 生物验证成功
        if (msg.getPresenter() != null) {
            msg.getPresenter().requestTouchLogin();
        }
    }

    @Override
    public void onCancel() {
        // 取消生物验证
        if (msg.getPresenter() != null) {
            msg.getPresenter().setLoginMode(3);
        }
    }
}
