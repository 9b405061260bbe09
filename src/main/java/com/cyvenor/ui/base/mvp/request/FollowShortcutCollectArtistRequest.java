/*
 * Fixes the entity type to FollowShortcutCollectArtistEntity and passes the presenter and what
 * code unchanged to the com.cyvenor.mvp PresenterCallback.
 */
package com.cyvenor.ui.base.mvp.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.net.entity.FollowShortcutCollectArtistEntity;

public final class FollowShortcutCollectArtistRequest extends PresenterCallback<FollowShortcutCollectArtistEntity> {

    public FollowShortcutCollectArtistRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }

}
