package com.cyvenor.ui.audioroom.main.mvp.scene;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;

/**
 * HTTP callback for the live-config request. Both success and failure reach the owning
 * AudioSceneLiveRoomData under the same event code 10, so whatever handles code 10 must accept a
 * null or error payload as well as a valid config. previewCache routes to cacheLiveConfig.
 */
class AudioSceneLiveRoomData$5 extends ImgoHttpCallBack<LiveConfigEntity> {
    final AudioSceneLiveRoomData data;

    AudioSceneLiveRoomData$5(AudioSceneLiveRoomData that) {
        this.data = that;
    }

    @Override
    public void success(LiveConfigEntity liveConfigEntity) {
        onLiveConfig(liveConfigEntity);
    }

    @Override
    public void previewCache(LiveConfigEntity liveConfigEntity) {
        cacheLiveConfig(liveConfigEntity);
    }

    @Override
    public void failed(@Nullable LiveConfigEntity errorResult, int type, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        onLiveConfigFailed(errorResult, type, code, errorMsg, throwable);
    }

    public void onLiveConfigFailed(@Nullable LiveConfigEntity errorResult, int type, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        // The base class's failure handling runs first, and only then is the owner notified.
        super.failed(errorResult, type, code, errorMsg, throwable);
        // errorResult is @Nullable, so this event may carry null in place of a config.
        data.send(10, errorResult);
        MLog.d("170", "AudioSceneLiveRoomData", "request livesource fail   << code " + code + "  << httpcode " + type + " << throwable " + throwable);
    }

    public void onLiveConfig(LiveConfigEntity liveConfigEntity) {
        MLog.d("170", "AudioSceneLiveRoomData", "request requestLiveConfig success");
        // Success uses the same code as failure.
        data.send(10, liveConfigEntity);
    }

    public void cacheLiveConfig(LiveConfigEntity liveConfigEntity) {

    }
}
