/*
 * Fixes the entity type to UserFavoriteEntity and passes the presenter and what code unchanged to
 * the com.cyvenor.mvp PresenterCallback.
 */
package com.cyvenor.ui.base.mvp.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.net.entity.UserFavoriteEntity;

public final class UserFavoriteRequest extends PresenterCallback<UserFavoriteEntity> {

    public UserFavoriteRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }

}
