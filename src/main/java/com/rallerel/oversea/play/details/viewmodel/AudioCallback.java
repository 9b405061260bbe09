/*
 * Receives the clip audio list reply and publishes it on the view model's audio LiveData. On
 * failure it posts null, after the base handling, so observers can tell that no audio data
 * arrived.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;

public class AudioCallback extends ImgoHttpCallBack<PlayerAudioEntity> {
    private final PlayerInfoViewModel model;

    public AudioCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void failed(@Nullable PlayerAudioEntity playerAudioEntity, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super.failed(playerAudioEntity, statusCode, errorCode, message, cause);
        model.mAudioLiveData.postValue(null);
    }

    @Override
    public void success(PlayerAudioEntity entity) {
        // postValue may be called from any thread, and observers get the value later on the main
        // thread.
        model.mAudioLiveData.postValue(entity);
    }
}
