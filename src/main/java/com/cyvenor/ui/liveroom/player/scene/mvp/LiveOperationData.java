/*
 * Sends a follow request for an artist id, together with the device uid and token, through the
 * shared HttpTask. Its outcome becomes handler message 5 carrying true or false for
 * LiveOperationPresenter. Cached previews go to an empty handler, so only the network success or
 * failure produces a message.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.liveroom.base.LiveBaseData;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;

class LiveOperationData extends LiveBaseData{

    LiveOperationData(@NonNull HttpTask httpTask, @NonNull Handler handler) {
        super(httpTask, handler);
    }



    @WithTryCatchRuntime
    void requestFollow(@NonNull String followId) {
        LiveHttpParam param = new LiveHttpParam();
        param.put("uid", DeviceInfo.getUid());
        param.put("artistId", followId);
        param.put("token", DeviceInfo.getToken());
        param.put("", GlobalState.getInstance().resolution);
        // With caching enabled, a previewCache callback may arrive before the network result; it
        // is routed to the empty onPreview.
        this.httpTask.setCacheEnabled(true).startTask("https://feed.bz.example/fans/addFollow", param, new ImgoHttpCallBack<String>() {
            @Override
            public void success(@Nullable String result) {
                onFollowSuccess(result);
            }

            @Override
            public void previewCache(@Nullable String result) {
                onPreview(result);
            }

            @Override
            public void failed(@Nullable String result, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
                onFollowFailed(result, statusCode, errorCode, errorMsg, e);
            }

            public void onFollowSuccess(@Nullable String result) {
                // LiveOperationPresenter casts obj for message 5 to Boolean, so a boxed true is
                // sent here.
                dispatchMessage(5, true);
            }

            public void onFollowFailed(@Nullable String result, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
                // The base callback's failure handling runs first, and only then is the presenter
                // told the follow failed.
                super.failed(result, statusCode, errorCode, errorMsg, e);
                dispatchMessage(5, false);
            }

            public void onPreview(@Nullable String result) {

            }
        });
    }
}
