/*
 * Callback that types the show-list reply and binds it to a presenter and its message code.
 */
package com.cyvenor.ui.live.follow.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.ui.base.ListWrapperJsonEntity;
import com.cyvenor.ui.live.follow.entity.LiveShowEntity;

/**
 * {{直播-系列列表接口}}
 */
public final class LiveShowListRequest extends PresenterCallback<ListWrapperJsonEntity<LiveShowEntity>> {

    public LiveShowListRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
