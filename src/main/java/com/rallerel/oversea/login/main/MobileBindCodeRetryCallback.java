/*
 * Sends a UserMobileCodeEntity response to the presenter's handleCheckVoice, as a Result2 when the
 * request succeeds or an ErrorResult when it fails.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.entity.UserMobileCodeEntity;

import presenter.HttpCallbackBase;

public class MobileBindCodeRetryCallback extends ImgoHttpCallBack<UserMobileCodeEntity> {

    private final ImgoLoginPresenter presenter;

    public MobileBindCodeRetryCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Preview data is discarded.
     */
    @Override
    public void previewCache(UserMobileCodeEntity data) {
    }

    @Override
    public void success(UserMobileCodeEntity entity) {
        this.presenter.handleCheckVoice(new HttpCallbackBase.Result2<UserMobileCodeEntity>(entity, true));
    }

    @Override
    public void failed(@Nullable UserMobileCodeEntity entity, int intRet, int errRet, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(entity, intRet, errRet, errMsg, e);
        // No error report is made here; only the entity, codes and message reach handleCheckVoice,
        // without the Throwable.
        this.presenter.handleCheckVoice(new HttpCallbackBase.ErrorResult<UserMobileCodeEntity>(entity, intRet, errRet, errMsg));
    }
}
