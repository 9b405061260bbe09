/*
 * Delivers the clip audio list to mAudioLiveData with postValue, so it may be called off the main
 * thread. A failure posts null, which observers must read as no audio data. Only the last value
 * posted before delivery reaches observers.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;

public class AudioCallback extends ImgoHttpCallBack<PlayerAudioEntity> {

    private final PlayerInfoViewModel model;

    public AudioCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(PlayerAudioEntity o) {
        model.mAudioLiveData.postValue(o);
    }

    @Override
    public void failed(@Nullable PlayerAudioEntity error, int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        super.failed(error, status, errcode, info, throwable);
        model.mAudioLiveData.postValue(null);
    }
}
