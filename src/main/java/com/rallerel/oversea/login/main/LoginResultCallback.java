/*
 * Passes a UserLoginEntity response to the presenter's handleUserInfo instead of handleUserLogin.
 * Success is wrapped as Result2 and failure as ErrorResult, and failures are also reported with
 * the trace object.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.session.entity.UserLoginEntity;

import presenter.HttpCallbackBase;

public class LoginResultCallback extends ImgoHttpCallBack<UserLoginEntity> {

    private final ImgoLoginPresenter presenter;

    public LoginResultCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty, so preview data is ignored.
     */
    @Override
    public void previewCache(UserLoginEntity data) {
    }

    @Override
    public void success(UserLoginEntity entity) {
        this.presenter.handleUserInfo(new HttpCallbackBase.Result2<UserLoginEntity>(entity, true));
    }

    @Override
    public void failed(@Nullable UserLoginEntity entity, int intRet, int errRet, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(entity, intRet, errRet, errMsg, e);
        // The diamond infers UserLoginEntity; only the entity, codes and message are forwarded,
        // not the Throwable.
        this.presenter.handleUserInfo(new HttpCallbackBase.ErrorResult<>(entity, intRet, errRet, errMsg));
        this.presenter.reportUEECLoginError(getTraceObject(), intRet, errRet, errMsg);
    }
}
