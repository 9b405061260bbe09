/*
 * Fixes the entity type to SpecialListEntity and passes the presenter and what code unchanged to
 * the com.cyvenor.mvp PresenterCallback.
 */
package com.cyvenor.ui.base.mvp.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.net.entity.SpecialListEntity;

public final class SpecialListRequest extends PresenterCallback<SpecialListEntity> {

    public SpecialListRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }

}
