/*
 * Passes a login response to ImgoLoginPresenter.handleUserLogin as a SuccessResult or
 * FailureResult. On failure it also reports the trace data and error details through
 * reportUEECLoginError.
 */
package com.cyvenor.ui.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.result.FailureResult;
import com.rallerel.imgo.net.result.SuccessResult;

class ImgoLoginPresenter$6 extends ImgoHttpCallBack<UserLoginEntity> {
    /**
     * The presenter that handles the login result. It is set once in the constructor.
     */
    final ImgoLoginPresenter presenter;

    ImgoLoginPresenter$6(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(UserLoginEntity bean) {
        notifyUserLoginSuccess(bean);
    }

    @Override
    public void failed(@Nullable UserLoginEntity bean, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        notifyUserLoginFailure(bean, what, errorCode, errorMsg, tr);
    }

    @Override
    public void previewCache(UserLoginEntity bean) {
        onPreviewUserLogin(bean);
    }

    public void notifyUserLoginSuccess(UserLoginEntity bean) {
        presenter.handleUserLogin(new SuccessResult<>(bean, true));
    }

    /**
     * Failure goes to super.failed first, then to handleUserLogin, then to the error report. Only
     * super.failed receives the Throwable.
     */
    public void notifyUserLoginFailure(@Nullable UserLoginEntity bean, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        super.failed(bean, what, errorCode, errorMsg, tr);
        presenter.handleUserLogin(new FailureResult<>(bean, what, errorCode, errorMsg));
        presenter.reportUEECLoginError(getTraceData(), what, errorCode, errorMsg);
    }

    /**
     * Empty, so previewCache leaves the presenter untouched.
     */
    public void onPreviewUserLogin(UserLoginEntity bean) {
    }
}
