/*
 * Forwards the outcome of the SMS area-code request to a LoginViewModel through its static
 * dispatchSmsAreaCodeResult, wrapping success as a Result and failure as an ErrorResult.
 */
package com.rallerel.oversea.login.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.entity.SmsAreaCodeEntity;

import com.rallerel.oversea.session.ReferenceHttpCallback;

public class SmsAreaCodeCallback extends ImgoHttpCallBack<SmsAreaCodeEntity> {

    public final LoginViewModel model;

    public SmsAreaCodeCallback(LoginViewModel viewModel) {
        this.model = viewModel;
    }

    /**
     * Cached previews are ignored, so only live responses reach the view model.
     */
    @Override
    public void previewCache(SmsAreaCodeEntity o) {
        // NO-OP
    }

    @Override
    public void failed(@Nullable SmsAreaCodeEntity model, int what, int sessionResponseState,
                       @Nullable String failedReason, @Nullable Throwable tr) {
        super.failed(model, what, sessionResponseState, failedReason, tr);
        // The parameter named model shadows the field, so this.model is needed to pass the view
        // model rather than the entity.
        LoginViewModel.dispatchSmsAreaCodeResult(this.model,
                new ReferenceHttpCallback.ErrorResult<>(model, what, sessionResponseState,
                        failedReason));
    }

    @Override
    public void success(SmsAreaCodeEntity o) {
        // The true flag marks a successful result.
        LoginViewModel.dispatchSmsAreaCodeResult(this.model,
                new ReferenceHttpCallback.Result<>(o, true));
    }
}
