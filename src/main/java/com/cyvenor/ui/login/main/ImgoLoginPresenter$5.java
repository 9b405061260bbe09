/*
 * Runs the steps that follow a successful login. It shows a success toast and asks the presenter
 * to check whether to show phone binding. It then either prompts for fingerprint binding or
 * finishes the login through the LoginNavigator. Which one happens depends on fingerprint support,
 * the first-login flag and whether the stored login history matches the current device.
 */
package com.cyvenor.ui.login.main;

import android.text.TextUtils;

import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.login.bean.ImgoLoginHistory;
import com.cyvenor.ui.login.compat.navigator.LoginNavigator;
import com.cyvenor.ui.login.fingerprint.FingerprintAuthManager;

class ImgoLoginPresenter$5 implements Runnable {
    final ImgoLoginPresenter presenter;
    /**
     * The earlier login record. It may be null, and a null value skips the device comparison and
     * leads to onLoginFinished.
     */
    final ImgoLoginHistory history;

    ImgoLoginPresenter$5(ImgoLoginPresenter presenter, ImgoLoginHistory imgoLoginHistory) {
        this.presenter = presenter;
        this.history = imgoLoginHistory;
    }

    @Override
    public void run() {
        ToastUtils.show(R.string.imgo_login_toast_success_login);
        presenter.checkShowBindPhone();
        if (!FingerprintAuthManager.getInstance().isSupportFingerprint()) {
            //Nothing to do
        } else if (FingerprintAuthManager.getInstance().isFirstLogin()) {
            // The first-login flag is cleared before the prompt, so the next successful login
            // takes the device-comparison branch.
            FingerprintAuthManager.getInstance().setFirstLogin(false);
            if (presenter.getNavigator() != null) {
                ((LoginNavigator) presenter.getNavigator()).showBindFingerprint();
                return;
            }
            // Returns without onLoginFinished whether or not a navigator exists, so the bind
            // prompt takes the place of the finish step.
            return;
        } else if (history == null || TextUtils.isEmpty(DeviceUtil.getDeviceId()) || TextUtils.equals(history.getDeviceId(), DeviceUtil.getDeviceId()) || FingerprintAuthManager.getInstance().isTokenOwnedByDevice()) {
            //Nothing to do
        } else if (presenter.getNavigator() != null) {
            ((LoginNavigator) presenter.getNavigator()).showBindFingerprint();
            // Reached when the current device id is non-empty, differs from the one in history,
            // and the token is not owned by this device. For example, with a stored id "A" and a
            // current id "B", the prompt is shown and login is not finished here.
            return;
        } else {
            return;
        }
        // Reached only when fingerprints are unsupported or the device check found nothing to do.
        // Both cases end the login.
        if (presenter.getNavigator() != null) {
            ((LoginNavigator) presenter.getNavigator()).onLoginFinished();
        }
    }
}
