/*
 * Runs after the logged-in remove request. On success it deletes the matching local entry through
 * LocalDataStore and writes true to mRemoveCollectionLiveData; on failure it writes false.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.cyvenor.json.JsonVoid;

import app.core.AppContext;

import app.data2.DownloadRecord;

import com.rallerel.oversea.lansaza.kandan.LocalDataStore;

public class RemoveCollectionCallback extends JsonVoidCallBack {

    private final PlayerInfoViewModel model;
    private final int type;
    private final String clipId;
    private final String videoId;

    public RemoveCollectionCallback(PlayerInfoViewModel model, int type, String clipId, String videoId) {
        this.model = model;
        this.type = type;
        this.clipId = clipId;
        this.videoId = videoId;
    }

    @Override
    public void success(JsonVoid jsonVoid) {
        super.success(jsonVoid);
        // Types 4, 6, 9, 10 and 11 key the record by clip id with progress 1, and types 5 and 7
        // key it by video id with progress 3. removeCollectionLogin has already turned -1 into 2
        // before passing the type here.
        DownloadRecord record = new DownloadRecord();
        switch (type) {
            case 4:
            case 6:
            case 9:
            case 10:
            case 11:
                record.progress = 1;
                record.title = clipId;
                break;
            case 5:
            case 7:
                record.progress = 3;
                record.filePath = videoId;
                break;
        }
        LocalDataStore.getInstance(AppContext.getContext()).removeVideoCollect(record);
        model.mRemoveCollectionLiveData.setValue(true);
    }

    @Override
    public void failed(int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        super.failed(status, errcode, info, throwable);
        model.mRemoveCollectionLiveData.setValue(false);
    }
}
