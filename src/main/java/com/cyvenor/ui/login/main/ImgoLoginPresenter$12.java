/*
 * Forwards the result of an SMS area-code request to ImgoLoginPresenter.handleSmsAreaCode as a
 * SuccessResult or FailureResult. Failures are not reported to reportUEECLoginError.
 */
package com.cyvenor.ui.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.result.FailureResult;
import com.rallerel.imgo.net.result.SuccessResult;
import com.cyvenor.ui.login.entity.SmsAreaCodeEntity;

class ImgoLoginPresenter$12 extends ImgoHttpCallBack<SmsAreaCodeEntity> {
    /**
     * The presenter that handles the area-code result. It is set only in the constructor.
     */
    final ImgoLoginPresenter presenter;

    ImgoLoginPresenter$12(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(SmsAreaCodeEntity info) {
        notifySmsAreaCodeSuccess(info);
    }

    @Override
    public void failed(@Nullable SmsAreaCodeEntity info, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        notifySmsAreaCodeFailure(info, what, errorCode, errorMsg, tr);
    }

    @Override
    public void previewCache(SmsAreaCodeEntity info) {
        onPreviewSmsAreaCode(info);
    }

    public void notifySmsAreaCodeSuccess(SmsAreaCodeEntity info) {
        presenter.handleSmsAreaCode(new SuccessResult<>(info, true));
    }

    /**
     * The base class failure handling runs first. The presenter then receives what, errorCode and
     * errorMsg in a FailureResult, without the Throwable.
     */
    public void notifySmsAreaCodeFailure(@Nullable SmsAreaCodeEntity info, int what, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
        super.failed(info, what, errorCode, errorMsg, tr);
        presenter.handleSmsAreaCode(new FailureResult<>(info, what, errorCode, errorMsg));
    }

    /**
     * Empty, so cached area-code data given to previewCache never reaches the presenter.
     */
    public void onPreviewSmsAreaCode(SmsAreaCodeEntity info) {
    }
}
