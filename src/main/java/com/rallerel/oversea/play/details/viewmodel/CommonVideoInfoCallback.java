/*
 * Puts one page of sub-video data into mNormalVideoLiveData. The data is wrapped in a VideoResult
 * tagged with the dataType and direction captured when the request was made, so observers of that
 * single LiveData can tell which request a result answers.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;

import result.VideoResult;

public class CommonVideoInfoCallback extends ImgoHttpCallBack<PlayerVideoSubEntity.VideoRecommendInfo> {
    private final PlayerInfoViewModel model;
    private final int dataType;
    private final int direction;

    public CommonVideoInfoCallback(PlayerInfoViewModel model, int dataType, int direction) {
        this.model = model;
        this.dataType = dataType;
        this.direction = direction;
    }

    @Override
    public void failed(@Nullable PlayerVideoSubEntity.VideoRecommendInfo videoInfo, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable cause) {
        // A failure still emits a VideoResult, built with only the dataType, so the observer
        // handling that kind of list gets an answer even without data.
        model.mNormalVideoLiveData.setValue(new VideoResult<>(dataType));
    }

    @Override
    public void success(PlayerVideoSubEntity.VideoRecommendInfo data) {
        model.mNormalVideoLiveData.setValue(new VideoResult<>(data, dataType, direction));
    }
}
