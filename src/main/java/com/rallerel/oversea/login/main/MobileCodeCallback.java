/*
 * Forwards the outcome of a mobile code HTTP request to the presenter's static handleMobileCode,
 * wrapping a failure in an ErrorResult and a success in a Result. Unlike its sibling callbacks it
 * does not override previewCache, so that step keeps whatever the base class does.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.entity.UserMobileCodeEntity;

import app.presenter.ReportingHttpCallBack;

/**
 * Mobile code request callback.
 */
public class MobileCodeCallback extends ImgoHttpCallBack<UserMobileCodeEntity> {
    public final ImgoLoginPresenter presenter;

    public MobileCodeCallback(ImgoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failed(@Nullable UserMobileCodeEntity userMobileCodeEntity, int i2, int i3, @Nullable String str, @Nullable Throwable th) {
        // Base failure handling runs before the presenter is told, and the Throwable is left out
        // of the ErrorResult.
        super.failed(userMobileCodeEntity, i2, i3, str, th);
        ImgoLoginPresenter.handleMobileCode(this.presenter, new ReportingHttpCallBack.ErrorResult<>(userMobileCodeEntity, i2, i3, str));
    }

    @Override
    public void success(UserMobileCodeEntity userMobileCodeEntity) {
        ImgoLoginPresenter.handleMobileCode(this.presenter, new ReportingHttpCallBack.Result<>(userMobileCodeEntity, true));
    }
}
