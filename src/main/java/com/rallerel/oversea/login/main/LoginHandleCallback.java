/*
 * Adapts a login request's outcome for the presenter. Success and failure both go to
 * handleUserLogin, wrapped as a Result2 or an ErrorResult, and failures are also reported with the
 * request's trace object.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.session.entity.UserLoginEntity;

import presenter.HttpCallbackBase;

public class LoginHandleCallback extends ImgoHttpCallBack<UserLoginEntity> {

    private final ImgoLoginPresenter presenter;

    public LoginHandleCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty, so preview data handed here never reaches the presenter.
     */
    @Override
    public void previewCache(UserLoginEntity data) {
    }

    @Override
    public void success(UserLoginEntity entity) {
        this.presenter.handleUserLogin(new HttpCallbackBase.Result2<UserLoginEntity>(entity, true));
    }

    @Override
    public void failed(@Nullable UserLoginEntity entity, int intRet, int errRet, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(entity, intRet, errRet, errMsg, e);
        // The Throwable is not passed on; only the entity, both codes and the message reach the
        // presenter.
        this.presenter.handleUserLogin(new HttpCallbackBase.ErrorResult<UserLoginEntity>(entity, intRet, errRet, errMsg));
        this.presenter.reportUEECLoginError(getTraceObject(), intRet, errRet, errMsg);
    }
}
