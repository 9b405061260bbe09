/*
 * Publishes the main video details from requestMainVideoInfo to mPlayerInfoLiveData through
 * postValue, which any thread may call. A failure posts null after the base class has handled the
 * error, so observers must check for null.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;

public class MainVideoInfoCallback extends ImgoHttpCallBack<PlayerInfoEntity.VideoInfo> {

    private final PlayerInfoViewModel model;

    public MainVideoInfoCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(PlayerInfoEntity.VideoInfo playerInfoEntity) {
        model.mPlayerInfoLiveData.postValue(playerInfoEntity);
    }

    @Override
    public void failed(@Nullable PlayerInfoEntity.VideoInfo error, int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        super.failed(error, status, errcode, info, throwable);
        model.mPlayerInfoLiveData.postValue(null);
    }
}
