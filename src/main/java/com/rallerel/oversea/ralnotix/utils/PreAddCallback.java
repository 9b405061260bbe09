/*
 * Handles the anonymous pre-add reply. On success it saves the returned collect entry as a local
 * record, then calls collectSuccess. On failure it calls collectFail after the base class's
 * handling.
 */
package com.rallerel.oversea.ralnotix.utils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.kandan.CollectPreAddEntity;

import app.core.AppContext;
import app.data2.DownloadRecord;

public class PreAddCallback extends ImgoHttpCallBack<CollectPreAddEntity> {

    private final CollectUtil.Callback callback;

    public PreAddCallback(CollectUtil.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void failed(@Nullable CollectPreAddEntity object, int code, int subCode, @Nullable String message, @Nullable Throwable t) {
        super.failed(object, code, subCode, message, t);
        callback.collectFail();
    }

    @Override
    public void success(CollectPreAddEntity data) {
        DownloadRecord downloadRecord = new DownloadRecord();
        // data.data is read without a null check. Reply fields map as pid to title, vid to
        // filePath, type to status, createTime to thumbnailUrl and vType to progress, the layout
        // CollectUtil's local queries read.
        final CollectPreAddEntity.Data entity = data.data;
        downloadRecord.title = entity.pid;
        downloadRecord.filePath = entity.vid;
        downloadRecord.status = entity.type;
        downloadRecord.thumbnailUrl = entity.createTime;
        downloadRecord.progress = entity.vType;
        LocalDataRepository.getInstance(AppContext.getContext()).insertVideoCollect(downloadRecord);
        callback.collectSuccess();
    }
}
