/*
 * Posts the dynamic-info data from requestSubIntro to mSubIntroLiveData, or posts null after the
 * base class has handled a failure. postValue lets this run on any thread, and only the last value
 * posted before delivery reaches observers.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;

public class SubIntroCallback extends ImgoHttpCallBack<DynamicInfoEntity.DataBean> {

    private final PlayerInfoViewModel model;

    public SubIntroCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(DynamicInfoEntity.DataBean dataBean) {
        model.mSubIntroLiveData.postValue(dataBean);
    }

    @Override
    public void failed(@Nullable DynamicInfoEntity.DataBean error, int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        super.failed(error, status, errcode, info, throwable);
        model.mSubIntroLiveData.postValue(null);
    }

}
