/*
 * Handles the pre-add reply by storing the returned record locally before telling the listener it
 * succeeded; a failure goes to the base class and then to collectFail.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.subscribe;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.kandan.LocalDataStore;

import app.core.AppContext;

import app.data2.DownloadRecord;

import app.route2.CollectCallback;

/**
 * 提交收藏回调
 *
 */
public class PreAddCallback extends ImgoHttpCallBack<CollectPreAddEntity> {

    private final CollectCallback callback;

    public PreAddCallback(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void failed(@Nullable CollectPreAddEntity jsonVoid, int errCode, int errSubCode, @Nullable String errMsg, @Nullable Throwable ex) {
        super.failed(jsonVoid, errCode, errSubCode, errMsg, ex);
        callback.collectFail();
    }

    @Override
    public void success(CollectPreAddEntity jsonVoid) {
        // Maps reply fields onto the reused record type: pid to title, vid to filePath, type to
        // status, createTime to thumbnailUrl, vType to progress; sendPreCheckCollect reads them
        // back with the same mapping.
        DownloadRecord record = new DownloadRecord();
        record.title = jsonVoid.data.pid;
        record.filePath = jsonVoid.data.vid;
        record.status = jsonVoid.data.type;
        record.thumbnailUrl = jsonVoid.data.createTime;
        record.progress = jsonVoid.data.vType;
        LocalDataStore.getInstance(AppContext.getContext()).addVideoCollect(record);
        callback.collectSuccess();
    }
}
