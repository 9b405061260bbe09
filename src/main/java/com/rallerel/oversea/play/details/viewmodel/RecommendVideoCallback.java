/*
 * Wraps the recommendation reply in a VideoResult tagged with the request's dataType and publishes
 * it on mRecommendVideoLiveData. A failure publishes a VideoResult that holds only the dataType,
 * after the base failure handling.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;

import result.VideoResult;

public class RecommendVideoCallback extends ImgoHttpCallBack<PlayerRecommendEntity> {
    private final PlayerInfoViewModel model;
    private final int dataType;

    public RecommendVideoCallback(PlayerInfoViewModel model, int dataType) {
        this.model = model;
        this.dataType = dataType;
    }

    @Override
    public void failed(@Nullable PlayerRecommendEntity videoInfo, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super.failed(videoInfo, statusCode, errorCode, message, cause);
        model.mRecommendVideoLiveData.setValue(new VideoResult<>(dataType));
    }

    @Override
    public void success(PlayerRecommendEntity recommendInfo) {
        // The direction argument is fixed at 0, unlike CommonVideoInfoCallback, which passes on
        // the direction it was built with.
        model.mRecommendVideoLiveData.setValue(new VideoResult<>(recommendInfo, dataType, 0));
    }
}
