/*
 * Delivers a user-info response to ImgoLoginPresenter.handleUserInfo as a SuccessResult or
 * FailureResult. Failures are also reported through reportUEECLoginError together with the
 * callback's trace data.
 */
package com.cyvenor.ui.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.result.FailureResult;
import com.rallerel.imgo.net.result.SuccessResult;

class ImgoLoginPresenter$2 extends ImgoHttpCallBack<UserLoginEntity> {
    /**
     * The presenter that handles the user-info result. It is set only by the constructor.
     */
    final ImgoLoginPresenter presenter;

    ImgoLoginPresenter$2(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(UserLoginEntity bean) {
        notifyUserInfoSuccess(bean);
    }

    @Override
    public void failed(@Nullable UserLoginEntity bean, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        notifyUserInfoFailure(bean, what, errorCode, errorMsg, tr);
    }

    @Override
    public void previewCache(UserLoginEntity bean) {
        onPreviewUserInfo(bean);
    }

    public void notifyUserInfoSuccess(UserLoginEntity bean) {
        presenter.handleUserInfo(new SuccessResult<>(bean, true));
    }

    /**
     * super.failed runs first, then handleUserInfo, then reportUEECLoginError. The Throwable goes
     * only to super.failed.
     */
    public void notifyUserInfoFailure(@Nullable UserLoginEntity bean, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        super.failed(bean, what, errorCode, errorMsg, tr);
        presenter.handleUserInfo(new FailureResult<>(bean, what, errorCode, errorMsg));
        presenter.reportUEECLoginError(getTraceData(), what, errorCode, errorMsg);
    }

    /**
     * Intentionally inert here, so previewCache produces no presenter call.
     */
    public void onPreviewUserInfo(UserLoginEntity bean) {
    }
}
