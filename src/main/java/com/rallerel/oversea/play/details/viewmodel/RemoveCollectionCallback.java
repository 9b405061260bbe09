/*
 * Once the server confirms that a logged-in collection entry was removed, deletes the matching
 * local entry through CollectManager and publishes true. A failure publishes false and leaves the
 * local store unchanged. The type arrives already mapped by removeCollectionLogin, which turns -1
 * into 2.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.EmptyHttpCallBack;
import com.rallerel.oversea.lansaza.kandan.CollectManager;
import com.cyvenor.json.JsonVoid;

import com.rallerel.imgo.AppContextHolder;

import kandan.KandanCollectParams;

public class RemoveCollectionCallback extends EmptyHttpCallBack {
    private final PlayerInfoViewModel model;
    private final String clipId;
    private final String videoId;
    private final int type;

    public RemoveCollectionCallback(PlayerInfoViewModel model, int type, String clipId, String videoId) {
        this.model = model;
        this.type = type;
        this.clipId = clipId;
        this.videoId = videoId;
    }

    @Override
    public void failed(int operationID, int errorCode, @Nullable String responseString, @Nullable Throwable cause) {
        super.failed(operationID, errorCode, responseString, cause);
        model.mRemoveCollectionLiveData.setValue(false);
    }

    @Override
    public void success(JsonVoid jsonVoid) {
        super.success(jsonVoid);
        KandanCollectParams kandanCollectParams = new KandanCollectParams();
        // Types 4, 6, 9, 10 and 11 key the local entry by clipId under vType 1, and types 5 and 7
        // key it by videoId under vType 3. Other types, including 2, set no fields before remove
        // is called.
        switch (type) {
            case 4:
            case 6:
            case 9:
            case 10:
            case 11:
                kandanCollectParams.vType = 1;
                kandanCollectParams.pid = clipId;
                break;
            case 5:
            case 7:
                kandanCollectParams.vType = 3;
                kandanCollectParams.vid = videoId;
                break;
        }
        CollectManager.getInstance(AppContextHolder.getContext()).remove(kandanCollectParams);
        model.mRemoveCollectionLiveData.setValue(true);
    }
}
