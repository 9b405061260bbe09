/*
 * Relays the outcome of a user-info request to ImgoLoginPresenter. Each HTTP callback is wrapped
 * in a SuccessResult or FailureResult and passed to handleUserInfo, and failures are also reported
 * through reportUEECLoginError.
 */
package com.cyvenor.ui.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.result.FailureResult;
import com.rallerel.imgo.net.result.SuccessResult;

class ImgoLoginPresenter$1 extends ImgoHttpCallBack<UserLoginEntity> {
    /**
     * Receives every result. It is set once in the constructor and never reassigned.
     */
    final ImgoLoginPresenter presenter;

    ImgoLoginPresenter$1(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(UserLoginEntity info) {
        notifyUserInfoSuccess(info);
    }

    @Override
    public void failed(@Nullable UserLoginEntity info, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        notifyUserInfoFailure(info, what, errorCode, errorMsg, tr);
    }

    @Override
    public void previewCache(UserLoginEntity info) {
        onPreviewUserInfo(info);
    }

    public void notifyUserInfoSuccess(UserLoginEntity info) {
        presenter.handleUserInfo(new SuccessResult<>(info, true));
    }

    /**
     * The base class failure handling runs before the presenter sees the FailureResult. The
     * Throwable is not carried into that result; only what, errorCode and errorMsg are.
     */
    public void notifyUserInfoFailure(@Nullable UserLoginEntity info, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        super.failed(info, what, errorCode, errorMsg, tr);
        presenter.handleUserInfo(new FailureResult<>(info, what, errorCode, errorMsg));
        presenter.reportUEECLoginError(getTraceData(), what, errorCode, errorMsg);
    }

    /**
     * Empty, so data passed to previewCache never reaches the presenter; only success and failed
     * produce a result.
     */
    public void onPreviewUserInfo(UserLoginEntity info) {
    }
}
