/*
 * Fixes the entity type to FollowDefaultRecommendEntity and passes the presenter and what code
 * unchanged to the com.cyvenor.mvp PresenterCallback.
 */
package com.cyvenor.ui.base.mvp.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.net.entity.FollowDefaultRecommendEntity;

public final class FollowDefaultRecommendRequest extends PresenterCallback<FollowDefaultRecommendEntity> {

    public FollowDefaultRecommendRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }

}
