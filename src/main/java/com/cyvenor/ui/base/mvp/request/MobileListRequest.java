/*
 * Fixes the entity type to MobileListV5Entity and passes the presenter and what code unchanged to
 * the com.cyvenor.mvp PresenterCallback.
 */
package com.cyvenor.ui.base.mvp.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.net.entity.MobileListV5Entity;

public final class MobileListRequest extends PresenterCallback<MobileListV5Entity> {

    public MobileListRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }

}
