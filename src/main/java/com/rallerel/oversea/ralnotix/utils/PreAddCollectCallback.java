/*
 * Handles the reply to the pre-add collect request that doCollect sends for a guest user. When the
 * reply carries data, it saves the entry to the local repository and reports true. An empty reply
 * reports false, and a null callback is tolerated.
 */
package com.rallerel.oversea.ralnotix.utils;

import app.core.AppContext;
import app.data2.DownloadRecord;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.kandan.CollectPreAddEntity;

public class PreAddCollectCallback extends ImgoHttpCallBack<CollectPreAddEntity> {
    public final BooleanCallback callback;

    public PreAddCollectCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    /**
     * Cached previews are ignored; only success drives the callback.
     */
    @Override
    public void previewCache(CollectPreAddEntity collectPreAddEntity) {

    }

    @Override
    public void success(CollectPreAddEntity t) {
        if(t!=null && t.data!=null){
            // The collect fields go into differently named DownloadRecord slots: pid into title,
            // vid into filePath, type into status, createTime into thumbnailUrl, and vType into
            // progress.
            DownloadRecord record = new DownloadRecord();
            record.title = t.data.pid;
            record.filePath = t.data.vid;
            record.status = t.data.type;
            record.thumbnailUrl = t.data.createTime;
            record.progress = t.data.vType;
            LocalDataRepository.getInstance(AppContext.getContext()).insertVideoCollect(record);
            if (callback != null) {
                callback.onResult(true);
            }
        }else{
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
