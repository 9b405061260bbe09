/*
 * Fixes the entity type to PayConfigEntity and passes the presenter and what code unchanged to the
 * com.cyvenor.mvp PresenterCallback.
 */
package com.cyvenor.ui.base.mvp.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.net.entity.PayConfigEntity;

public final class PayConfigRequest extends PresenterCallback<PayConfigEntity> {
    public PayConfigRequest(final BasePresenter presenter, final int what) {
        super(presenter, what);
    }
}
