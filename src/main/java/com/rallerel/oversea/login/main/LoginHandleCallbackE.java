/*
 * Turns a login response into a call on the presenter's handleUserLogin, using Result2 for success
 * and ErrorResult for failure, and reports failures with the trace object.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.session.entity.UserLoginEntity;

import presenter.HttpCallbackBase;

public class LoginHandleCallbackE extends ImgoHttpCallBack<UserLoginEntity> {

    private final ImgoLoginPresenter presenter;

    public LoginHandleCallbackE(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing, so preview data never reaches the presenter.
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
        // The Throwable is not included; the presenter gets the entity, both codes and the
        // message.
        this.presenter.handleUserLogin(new HttpCallbackBase.ErrorResult<UserLoginEntity>(entity, intRet, errRet, errMsg));
        this.presenter.reportUEECLoginError(getTraceObject(), intRet, errRet, errMsg);
    }
}
