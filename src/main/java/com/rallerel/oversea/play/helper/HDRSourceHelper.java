/*
 * Requests HDR source data for the video that is starting to play and passes the parsed result to
 * a caller's callback. requestSource reads the PlayStartInfo shared through GlobalDataStore,
 * builds device and video query parameters, and sends an HTTP request through the injected
 * TaskStarter. HdrSourceHttpCallback receives the response and forwards its data. Each call
 * cancels the task stored by the previous call, so only the newest request can deliver.
 */
package com.rallerel.oversea.play.helper;

import com.rallerel.imgo.global.AreaConfig;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.task.TaskType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import store.GlobalDataStore;

import task.HttpTask;
import task.TaskStarter;

import app.util7.DeviceInfo;

/**
 * HDR视频源加载帮助类
 *
 */
public class HDRSourceHelper {
    public TaskStarter taskStarter;
    public HttpTask currentTask;

    public HDRSourceHelper(TaskStarter starter) {
        this.taskStarter = starter;
    }

    public interface HDRSourceCallback {
        void onSourceLoaded(HdrEntity.Data data);
    }

    @WithTryCatchRuntime
    public void requestSource(final String source, final HDRSourceCallback callback) throws Throwable {
        // Without start info there is no video or clip id to send, so the call returns and the
        // callback is never invoked.
        PlayStartInfo playStartInfo = (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
        if (null == playStartInfo) {
            return;
        }

        if (taskStarter == null) {
            return;
        }

        // Cancelling first stops a reply to an older request from arriving after a newer request
        // has started.
        if (currentTask != null) {
            taskStarter.cancel(currentTask);
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("source", source);
        httpParams.put("uuid", DeviceInfo.getUuid());
        httpParams.put("mac", DeviceInfo.getMac());
        httpParams.put("invoker", "mobile-android");
        httpParams.put("version", DeviceInfo.getAppVersion());
        httpParams.put("abroad", AreaConfig.getAbroad());
        httpParams.put("src", DeviceInfo.getSrc());
        httpParams.put("video_id", playStartInfo.mVideoId);
        httpParams.put("clip_id", playStartInfo.mClipId);
        currentTask = taskStarter.setTaskType(TaskType.HTTP)
                .setEnabled(true)
                .request("https://entry.service.example/client/dynamic_entry", httpParams, new HdrSourceHttpCallback(HDRSourceHelper.this, callback));
    }
}
