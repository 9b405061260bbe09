/*
 * Forwards a UserMobileCodeEntity response to the presenter's handleCheckMsg, as a Result2 on
 * success or an ErrorResult on failure.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.entity.UserMobileCodeEntity;

import presenter.HttpCallbackBase;

public class MobileBindCodeCallback extends ImgoHttpCallBack<UserMobileCodeEntity> {

    private final ImgoLoginPresenter presenter;

    public MobileBindCodeCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty, so preview data is ignored.
     */
    @Override
    public void previewCache(UserMobileCodeEntity data) {
    }

    @Override
    public void success(UserMobileCodeEntity entity) {
        this.presenter.handleCheckMsg(new HttpCallbackBase.Result2<UserMobileCodeEntity>(entity, true));
    }

    @Override
    public void failed(@Nullable UserMobileCodeEntity entity, int intRet, int errRet, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(entity, intRet, errRet, errMsg, e);
        // Unlike the login callbacks, failures are not sent to reportUEECLoginError, and the
        // Throwable is dropped.
        this.presenter.handleCheckMsg(new HttpCallbackBase.ErrorResult<UserMobileCodeEntity>(entity, intRet, errRet, errMsg));
    }
}
