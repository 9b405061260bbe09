/*
 * Fixes the entity type to FollowLatestDynamicEntity and passes the presenter and what code
 * unchanged to the com.cyvenor.mvp PresenterCallback.
 */
package com.cyvenor.ui.base.mvp.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.net.entity.FollowLatestDynamicEntity;

public final class FollowLatestDynamicRequest extends PresenterCallback<FollowLatestDynamicEntity> {

    public FollowLatestDynamicRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
