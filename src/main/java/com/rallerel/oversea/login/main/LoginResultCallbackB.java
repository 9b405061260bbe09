/*
 * Forwards a UserLoginEntity response to the presenter's handleUserInfo, as Result2 on success or
 * ErrorResult on failure. Each failure is also sent to reportUEECLoginError with the request's
 * trace object.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.session.entity.UserLoginEntity;

import presenter.HttpCallbackBase;

public class LoginResultCallbackB extends ImgoHttpCallBack<UserLoginEntity> {

    private final ImgoLoginPresenter presenter;

    public LoginResultCallbackB(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Nothing is done with preview data.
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
        // The presenter is told after base failure handling; the Throwable is not passed along.
        this.presenter.handleUserInfo(new HttpCallbackBase.ErrorResult<UserLoginEntity>(entity, intRet, errRet, errMsg));
        this.presenter.reportUEECLoginError(getTraceObject(), intRet, errRet, errMsg);
    }
}
