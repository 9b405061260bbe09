/*
 * Callback that types the follow-status reply and binds it to a presenter and message code.
 */
package com.cyvenor.ui.live.follow.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.ui.live.follow.entity.LiveFollowStatusWrapperEntity;

/**
 * {{关注状态请求}}
 */
public final class FollowStatusRequest extends PresenterCallback<LiveFollowStatusWrapperEntity> {

    public FollowStatusRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
