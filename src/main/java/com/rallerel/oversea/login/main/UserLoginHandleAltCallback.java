/*
 * Delivers the result of a login HTTP request to the presenter's handleUserLogin. A failure goes
 * through three steps in order: base class handling, the presenter's error result, then
 * reportLoginFailure with this request's info.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.session.entity.UserLoginEntity;

import app.presenter.ReportingHttpCallBack;

/**
 * Login request callback that passes the result to {@link ImgoLoginPresenter#handleUserLogin}.
 */
public class UserLoginHandleAltCallback extends ImgoHttpCallBack<UserLoginEntity> {
    public final ImgoLoginPresenter presenter;

    public UserLoginHandleAltCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing, so a cached preview of the login entity never reaches the presenter.
     */
    @Override
    public void previewCache(UserLoginEntity userLoginEntity) {
    }

    @Override
    public void failed(@Nullable UserLoginEntity userLoginEntity, int i2, int i3, @Nullable String str, @Nullable Throwable th) {
        super.failed(userLoginEntity, i2, i3, str, th);
        // Built from the entity, both codes and the message; the Throwable is passed only to the
        // base class.
        this.presenter.handleUserLogin(new ReportingHttpCallBack.ErrorResult<>(userLoginEntity, i2, i3, str));
        ImgoLoginPresenter.reportLoginFailure(this.presenter, getRequestInfo(), i2, i3, str);
    }

    @Override
    public void success(UserLoginEntity userLoginEntity) {
        this.presenter.handleUserLogin(new ReportingHttpCallBack.Result<>(userLoginEntity, true));
    }
}
