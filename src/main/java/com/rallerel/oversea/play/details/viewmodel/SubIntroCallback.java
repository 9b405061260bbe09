/*
 * Publishes the dynamic info reply on mSubIntroLiveData, or null after the base failure handling.
 * It uses postValue, so it may be invoked from any thread.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;

public class SubIntroCallback extends ImgoHttpCallBack<DynamicInfoEntity.DataBean> {
    private final PlayerInfoViewModel model;

    public SubIntroCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void failed(@Nullable DynamicInfoEntity.DataBean dataBean, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super.failed(dataBean, statusCode, errorCode, message, cause);
        // Null tells observers the request failed, rather than leaving the previous value in
        // place.
        model.mSubIntroLiveData.postValue(null);
    }

    @Override
    public void success(DynamicInfoEntity.DataBean subIntro) {
        model.mSubIntroLiveData.postValue(subIntro);
    }
}
