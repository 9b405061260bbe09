/*
 * Fixes the entity type to CollectTabEntity and passes the presenter and what code unchanged to
 * com.cyvenor.mvp.PresenterCallback.
 */
package com.cyvenor.ui.base.mvp.request;

import com.rallerel.oversea.playcommonbus.bean.CollectTabEntity;
import com.cyvenor.mvp.BasePresenter;

/**
 * 收藏数据请求
 */

final public class CollectTabRequest extends com.cyvenor.mvp.PresenterCallback<CollectTabEntity> {
    public CollectTabRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
