/*
 * Wraps the recommendation answer in a PlaybackStateInfo with the request's dataType and a fixed
 * direction of 0, then writes it to mRecommendVideoLiveData. On failure, once the base class has
 * handled the error, a PlaybackStateInfo holding only dataType is written instead.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;

import playback.PlaybackStateInfo;

public class RecommendVideoCallback extends ImgoHttpCallBack<PlayerRecommendEntity> {
    private final PlayerInfoViewModel model;
    private final int dataType;

    public RecommendVideoCallback(PlayerInfoViewModel model, int dataType) {
        this.model = model;
        this.dataType = dataType;
    }

    @Override
    public void success(PlayerRecommendEntity playerInfoEntity) {
        model.mRecommendVideoLiveData.setValue(new PlaybackStateInfo<>(playerInfoEntity, dataType, 0));
    }

    @Override
    public void failed(@Nullable PlayerRecommendEntity error, int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        super.failed(error, status, errcode, info, throwable);
        model.mRecommendVideoLiveData.setValue(new PlaybackStateInfo<>(dataType));
    }
}
