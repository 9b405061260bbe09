package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.entity.UserMobileCodeEntity;

import presenter.HttpCallbackBase;

/**
 * Forwards a UserMobileCodeEntity response to handleMsgCode, the same handler SendCodeCallback
 * uses, so both callbacks reach the presenter the same way.
 */
public class SendCodeRetryCallback extends ImgoHttpCallBack<UserMobileCodeEntity> {

    private final ImgoLoginPresenter presenter;

    public SendCodeRetryCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(UserMobileCodeEntity entity) {
        this.presenter.handleMsgCode(new HttpCallbackBase.Result2<UserMobileCodeEntity>(entity, true));
    }

    @Override
    public void failed(@Nullable UserMobileCodeEntity entity, int intRet, int errRet, @Nullable String errMsg, @Nullable Throwable e) {
        // The base class handles the failure first; the presenter then gets codes and message but
        // not the Throwable.
        super.failed(entity, intRet, errRet, errMsg, e);
        this.presenter.handleMsgCode(new HttpCallbackBase.ErrorResult<UserMobileCodeEntity>(entity, intRet, errRet, errMsg));
    }
}
