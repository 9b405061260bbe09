/*
 * Posts a follow request for an artist and reports the outcome as message code 5 through the
 * inherited send, carrying true on success and false on failure. The presenter that owns this
 * object reads that code back in its message handler. The HTTP task and handler given to the
 * constructor come from that presenter and are passed to the EventSender base.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.audioroom.event.EventSender;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;

/**
 * 音乐房-直播模式-直播面板-数据
 */
class AudioLiveOperationData extends EventSender {

    AudioLiveOperationData(@NonNull HttpTask task, @NonNull Handler handler) {
        super(task, handler);
    }

    @WithTryCatchRuntime
    void requestFollow(@NonNull String followId) {
        String url = "https://feed.service.example/fans/addFollow";
        LiveHttpParam liveParams = new LiveHttpParam();
        // The request carries the device's own uid and token, with the artist to follow in
        // artistId.
        liveParams.put("uid", DeviceInfo.getUid());
        liveParams.put("artistId", followId);
        liveParams.put("token", DeviceInfo.getToken());
        // The pn field is filled from the global resolution value, not from the follow target.
        liveParams.put("pn", GlobalState.getInstance().resolution);
        // Caching is enabled on the task before the post. The previewCache hook below does
        // nothing, so only success or failed produce a result message.
        task.setCacheEnabled(true).post(url, liveParams, new ImgoHttpCallBack<String>() {
            @Override
            public void success(@Nullable String cacheData) {
                onFollowSuccess(cacheData);
            }

            public void onFollowSuccess(@Nullable String cacheData) {
                // 5: 关注结果
                send(5, Boolean.valueOf(true));
            }

            @Override
            public void failed(@Nullable String cacheData, int cacheResultType, int status, @Nullable String message, @Nullable Throwable e) {
                onFollowFailed(cacheData, cacheResultType, status, message, e);
            }

            public void onFollowFailed(@Nullable String cacheData, int cacheResultType, int status, @Nullable String message, @Nullable Throwable e) {
                // The base failure handling runs first, then false is sent so the view still
                // learns that the follow did not go through.
                super.failed(cacheData, cacheResultType, status, message, e);
                send(5, Boolean.valueOf(false));
            }

            @Override
            public void previewCache(@Nullable String cacheData) {
                onPreviewCache(cacheData);
            }

            public void onPreviewCache(@Nullable String cacheData) {
            }
        });
    }
}
