package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.entity.UserMobileCodeEntity;

import presenter.HttpCallbackBase;

/**
 * Passes a UserMobileCodeEntity response to the presenter's handleMsgCode, as a Result2 on success
 * or an ErrorResult on failure.
 */
public class SendCodeCallback extends ImgoHttpCallBack<UserMobileCodeEntity> {

    private final ImgoLoginPresenter presenter;

    public SendCodeCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(UserMobileCodeEntity entity) {
        this.presenter.handleMsgCode(new HttpCallbackBase.Result2<UserMobileCodeEntity>(entity, true));
    }

    @Override
    public void failed(@Nullable UserMobileCodeEntity entity, int intRet, int errRet, @Nullable String errMsg, @Nullable Throwable e) {
        // Base failure handling runs before the presenter is told.
        super.failed(entity, intRet, errRet, errMsg, e);
        // The Throwable is not forwarded, and no error report is made.
        this.presenter.handleMsgCode(new HttpCallbackBase.ErrorResult<UserMobileCodeEntity>(entity, intRet, errRet, errMsg));
    }
}
