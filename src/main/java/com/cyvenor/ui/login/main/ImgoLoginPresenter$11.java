/*
 * Forwards the result of a voice-check request to ImgoLoginPresenter.handleCheckVoice, wrapped as
 * a SuccessResult or FailureResult. Failures are not passed to reportUEECLoginError, unlike the
 * login callbacks.
 */
package com.cyvenor.ui.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.result.FailureResult;
import com.rallerel.imgo.net.result.SuccessResult;
import com.cyvenor.ui.login.entity.UserMobileCodeEntity;

class ImgoLoginPresenter$11 extends ImgoHttpCallBack<UserMobileCodeEntity> {
    /**
     * The presenter that handles the voice-check result. It is assigned once in the constructor.
     */
    final ImgoLoginPresenter presenter;

    ImgoLoginPresenter$11(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(UserMobileCodeEntity info) {
        notifyCheckVoiceSuccess(info);
    }

    @Override
    public void failed(@Nullable UserMobileCodeEntity info, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        notifyCheckVoiceFailure(info, what, errorCode, errorMsg, tr);
    }

    @Override
    public void previewCache(UserMobileCodeEntity info) {
        onPreviewCheckVoice(info);
    }

    public void notifyCheckVoiceSuccess(UserMobileCodeEntity info) {
        presenter.handleCheckVoice(new SuccessResult<>(info, true));
    }

    /**
     * super.failed runs before the presenter is notified. The FailureResult copies what, errorCode
     * and errorMsg but not the Throwable.
     */
    public void notifyCheckVoiceFailure(@Nullable UserMobileCodeEntity info, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        super.failed(info, what, errorCode, errorMsg, tr);
        presenter.handleCheckVoice(new FailureResult<>(info, what, errorCode, errorMsg));
    }

    /**
     * Empty, so previewCache has no visible effect on the presenter.
     */
    public void onPreviewCheckVoice(UserMobileCodeEntity info) {
    }
}
