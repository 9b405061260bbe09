/*
 * Posts the float video recommendation data on mFloatVideoLiveData when the request succeeds.
 * Nothing here overrides failed, so a failed request leaves the LiveData's last value in place.
 */
package com.rallerel.oversea.play.details.viewmodel;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;

public class FloatVideoCallback extends ImgoHttpCallBack<PlayerVideoSubEntity.VideoRecommendInfo> {
    private final PlayerInfoViewModel model;

    public FloatVideoCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(PlayerVideoSubEntity.VideoRecommendInfo data) {
        model.mFloatVideoLiveData.postValue(data);
    }
}
