/*
 * Publishes the main video info reply on mPlayerInfoLiveData. On failure it posts null after the
 * base failure handling, so observers receive a value for either outcome.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;

public class MainVideoInfoCallback extends ImgoHttpCallBack<PlayerInfoEntity.VideoInfo> {
    private final PlayerInfoViewModel model;

    @Override
    public void failed(@Nullable PlayerInfoEntity.VideoInfo videoInfo, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super.failed(videoInfo, statusCode, errorCode, message, cause);
        model.mPlayerInfoLiveData.postValue(null);
    }

    public MainVideoInfoCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(PlayerInfoEntity.VideoInfo videoInfo) {
        // postValue may run on any thread; several posts made before the main thread handles them
        // collapse into the last one.
        model.mPlayerInfoLiveData.postValue(videoInfo);
    }
}
