/*
 * Posts the floating-video recommendation to mFloatVideoLiveData on success. This class adds no
 * failure handling, so after a failed request that LiveData keeps its previous value.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;

public class FloatVideoCallback extends ImgoHttpCallBack<PlayerVideoSubEntity.VideoRecommendInfo> {

    private final PlayerInfoViewModel model;

    public FloatVideoCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(PlayerVideoSubEntity.VideoRecommendInfo baseEntity) {
        model.mFloatVideoLiveData.postValue(baseEntity);
    }
}
