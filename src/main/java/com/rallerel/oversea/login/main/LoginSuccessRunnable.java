/*
 * Runs after a successful login: it shows a success toast, then either asks the view to offer
 * fingerprint binding or finishes the view. Binding is offered when fingerprints are supported and
 * this is the first login, or when the account differs from the last stored one and no fingerprint
 * is bound to the current user.
 */
package com.rallerel.oversea.login.main;

import android.text.TextUtils;

import bean.ImgoLoginHistory;
import app.util7.DeviceInfo;
import app.util7.ToastUtils;
import com.rallerel.oversea.login.fingerprint.FingerprintAuthManager;

import login.AppResources;

public class LoginSuccessRunnable implements Runnable {

    private final ImgoLoginPresenter presenter;
    private final ImgoLoginHistory verifyInfo;

    public LoginSuccessRunnable(ImgoLoginPresenter presenter, ImgoLoginHistory verifyInfo) {
        this.presenter = presenter;
        this.verifyInfo = verifyInfo;
    }

    @Override
    public void run() {
        ToastUtils.showBottomResourceToast(AppResources.LoginStringRes.imgo_login_toast_success_login);
        if (FingerprintAuthManager.getInstance().isSupportFingerprint()) {
            if (FingerprintAuthManager.getInstance().isFirstLogin()) {
                // The flag is cleared even when no view is attached, so the first-login prompt is
                // not offered again.
                FingerprintAuthManager.getInstance().setFirstLogin(false);
                if (presenter.getView() != null) {
                    //首次登录并且支持指纹识别功能
                    presenter.getView().showBindFingerprint();
                }
                // Returning here skips onFinish, leaving the view to handle the binding prompt.
                return;
            }
            // 帐号发生变化并且没绑定指纹
            if (verifyInfo != null &&
                    !TextUtils.isEmpty(DeviceInfo.getLastAccount()) &&
                    !TextUtils.equals(verifyInfo.getUuid(), DeviceInfo.getLastAccount()) &&
                    !FingerprintAuthManager.getInstance().isBoundToCurrentUser()) {
                if (presenter.getView() != null) {
                    presenter.getView().showBindFingerprint();
                }
                return;
            }
        }
        if (presenter.getView() != null) {
            presenter.getView().onFinish();
        }
    }
}
