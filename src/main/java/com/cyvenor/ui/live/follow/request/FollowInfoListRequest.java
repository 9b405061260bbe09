/*
 * Callback for the follow-list request; it fixes the reply type, binds a presenter and message
 * code, and adds no behaviour of its own.
 */
package com.cyvenor.ui.live.follow.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.ui.base.ListWrapperJsonEntity;
import com.cyvenor.ui.live.follow.entity.LiveFollowInfoEntity;

/**
 * {{关注信息列表}}
 */
public final class FollowInfoListRequest extends PresenterCallback<ListWrapperJsonEntity<LiveFollowInfoEntity>> {

    public FollowInfoListRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
