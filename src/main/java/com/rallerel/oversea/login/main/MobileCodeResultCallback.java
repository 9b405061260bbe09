/*
 * Passes the outcome of a mobile code HTTP request to the presenter's static
 * handleMobileCodeResult, as an ErrorResult on failure or a Result on success.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.entity.UserMobileCodeEntity;

import app.presenter.ReportingHttpCallBack;

/**
 * Mobile code request callback.
 */
public class MobileCodeResultCallback extends ImgoHttpCallBack<UserMobileCodeEntity> {
    public final ImgoLoginPresenter presenter;

    public MobileCodeResultCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty, so a cached preview never reaches the presenter through this callback.
     */
    @Override
    public void previewCache(UserMobileCodeEntity userMobileCodeEntity) {
    }

    @Override
    public void failed(@Nullable UserMobileCodeEntity userMobileCodeEntity, int i2, int i3, @Nullable String str, @Nullable Throwable th) {
        // The base class sees the failure first. The ErrorResult keeps the entity, both codes and
        // the message, but not the Throwable.
        super.failed(userMobileCodeEntity, i2, i3, str, th);
        ImgoLoginPresenter.handleMobileCodeResult(this.presenter, new ReportingHttpCallBack.ErrorResult<>(userMobileCodeEntity, i2, i3, str));
    }

    @Override
    public void success(UserMobileCodeEntity userMobileCodeEntity) {
        ImgoLoginPresenter.handleMobileCodeResult(this.presenter, new ReportingHttpCallBack.Result<>(userMobileCodeEntity, true));
    }
}
