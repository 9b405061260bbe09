/*
 * Receives the response requested by LoginViewModel.fetchSmsAreaCodes and forwards both outcomes
 * to LoginViewModel.postSmsAreaCodeResult: success becomes a Result2 flagged true, and failure
 * becomes an ErrorResult carrying the entity, status, error code and tip message. Either way the
 * data ends up in processAreaCodeList.
 */
package com.rallerel.oversea.login.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.entity.SmsAreaCodeEntity;

import presenter.HttpCallbackBase;

public class AreaCodeCallback extends ImgoHttpCallBack<SmsAreaCodeEntity> {

    public final LoginViewModel model;

    public AreaCodeCallback(LoginViewModel viewModel) { model = viewModel; }

    @Override
    public void success(SmsAreaCodeEntity resultData) {
        LoginViewModel.postSmsAreaCodeResult(this.model, new HttpCallbackBase.Result2<>(resultData, true));
    }

    @Override
    public void failed(@Nullable SmsAreaCodeEntity entity, int status, int errcode, @Nullable String tipMsg, @Nullable Throwable error) {
        super.failed(entity, status, errcode, tipMsg, error);
        LoginViewModel.postSmsAreaCodeResult(this.model, new HttpCallbackBase.ErrorResult<>(entity, status, errcode, tipMsg));
    }
}
