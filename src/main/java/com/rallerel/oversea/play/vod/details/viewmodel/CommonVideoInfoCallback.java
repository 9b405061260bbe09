/*
 * Wraps a page of related videos in a PlaybackStateInfo tagged with the dataType and direction the
 * request was made with, so a single mNormalVideoLiveData can serve several lists and paging
 * directions.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;

import playback.PlaybackStateInfo;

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
    public void success(PlayerVideoSubEntity.VideoRecommendInfo videoRecommendInfo) {
        model.mNormalVideoLiveData.setValue(new PlaybackStateInfo<>(videoRecommendInfo, dataType, direction));
    }

    @Override
    public void failed(@Nullable PlayerVideoSubEntity.VideoRecommendInfo error, int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        // On failure only dataType is carried, so observers can tell which list failed; no error
        // details reach them.
        model.mNormalVideoLiveData.setValue(new PlaybackStateInfo<>(dataType));
    }
}
