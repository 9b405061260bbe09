/*
 * Fixes the entity type to DynamicDetailEntity and passes the presenter and what code unchanged to
 * the com.cyvenor.mvp PresenterCallback.
 */
package com.cyvenor.ui.base.mvp.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.net.entity.DynamicDetailEntity;

/**
 * 详情页面MVP请求
 */
public class DynamicDetailRequest extends PresenterCallback<DynamicDetailEntity> {

    public DynamicDetailRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }

}
