/*
 * Forwards the result of a message-check request to ImgoLoginPresenter.handleCheckMsg as a
 * SuccessResult or FailureResult. Unlike the login callbacks, a failure here is not sent to
 * reportUEECLoginError.
 */
package com.cyvenor.ui.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.result.FailureResult;
import com.rallerel.imgo.net.result.SuccessResult;
import com.cyvenor.ui.login.entity.UserMobileCodeEntity;

class ImgoLoginPresenter$10 extends ImgoHttpCallBack<UserMobileCodeEntity> {
    /**
     * The presenter that handles the check result. It is fixed at construction.
     */
    final ImgoLoginPresenter presenter;

    ImgoLoginPresenter$10(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(UserMobileCodeEntity info) {
        notifyCheckMsgSuccess(info);
    }

    @Override
    public void failed(@Nullable UserMobileCodeEntity info, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        notifyCheckMsgFailure(info, what, errorCode, errorMsg, tr);
    }

    @Override
    public void previewCache(UserMobileCodeEntity info) {
        onPreviewCheckMsg(info);
    }

    public void notifyCheckMsgSuccess(UserMobileCodeEntity info) {
        presenter.handleCheckMsg(new SuccessResult<>(info, true));
    }

    /**
     * The inherited failure handling runs first. The presenter then gets a FailureResult that
     * keeps what, errorCode and errorMsg and drops the Throwable.
     */
    public void notifyCheckMsgFailure(@Nullable UserMobileCodeEntity info, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        super.failed(info, what, errorCode, errorMsg, tr);
        presenter.handleCheckMsg(new FailureResult<>(info, what, errorCode, errorMsg));
    }

    /**
     * Left empty, so previewed cache data produces no call on the presenter.
     */
    public void onPreviewCheckMsg(UserMobileCodeEntity info) {
    }
}
