/*
 * Handles the add-to-collection request made when no user is logged in. The returned entry is
 * copied into a DownloadRecord and saved through LocalDataStore, and the outcome is reported as a
 * boolean on mAddCollectionLiveData.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.kandan.CollectPreAddEntity;

import app.core.AppContext;

import app.data2.DownloadRecord;

import com.rallerel.oversea.lansaza.kandan.LocalDataStore;

public class AddCollectionUnLoginCallback extends ImgoHttpCallBack<CollectPreAddEntity> {

    private final PlayerInfoViewModel model;

    public AddCollectionUnLoginCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(@NonNull CollectPreAddEntity collectPreAddEntity) {
        // Null data stores nothing and posts false to mAddCollectionLiveData, so observers still
        // get a result.
        if (collectPreAddEntity.data != null) {
            // The local store reuses DownloadRecord fields as collection keys: pid goes into
            // title, vid into filePath, type into status, createTime into thumbnailUrl and vType
            // into progress. findCollectionUnLogin and removeCollectionUnLogin match entries on
            // the same title, filePath and progress fields.
            DownloadRecord record = new DownloadRecord();
            record.title = collectPreAddEntity.data.pid;
            record.filePath = collectPreAddEntity.data.vid;
            record.status = collectPreAddEntity.data.type;
            record.thumbnailUrl = collectPreAddEntity.data.createTime;
            record.progress = collectPreAddEntity.data.vType;
            LocalDataStore.getInstance(AppContext.getContext()).addVideoCollect(record);
            model.mAddCollectionLiveData.setValue(true);
        } else {
            model.mAddCollectionLiveData.setValue(false);
        }
    }

    @Override
    public void failed(@Nullable CollectPreAddEntity error, int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        super.failed(error, status, errcode, info, throwable);
        model.mAddCollectionLiveData.setValue(false);
    }
}
