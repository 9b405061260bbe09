/*
 * Handles the pre-add reply for users who are not logged in. The server returns the ids of the new
 * entry, which are copied into a KandanCollectParams and saved in the local store through
 * CollectManager, and then true is published. Failures set false on the same
 * mAddCollectionLiveData that the logged-in add uses, so one observer covers both paths.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.kandan.CollectPreAddEntity;
import com.rallerel.oversea.lansaza.kandan.CollectManager;

import com.rallerel.imgo.AppContextHolder;

import kandan.KandanCollectParams;

public class CollectPreAddCallback extends ImgoHttpCallBack<CollectPreAddEntity> {
    private final PlayerInfoViewModel model;

    public CollectPreAddCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void failed(@Nullable CollectPreAddEntity collectPreAddEntity, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super.failed(collectPreAddEntity, statusCode, errorCode, message, cause);
        model.mAddCollectionLiveData.setValue(false);
    }

    @Override
    public void success(@NonNull CollectPreAddEntity collectPreAddEntity) {
        // A success with null data posts false, so observers of the add result still get one.
        if (collectPreAddEntity.data != null) {
            // Every key field is copied from the reply unchanged, so the stored entry carries
            // exactly the vType, pid and vid that the server chose, and later local lookups and
            // removals must build the same key to match it.
            KandanCollectParams params = new KandanCollectParams();
            params.pid = collectPreAddEntity.data.pid;
            params.vid = collectPreAddEntity.data.vid;
            params.type = collectPreAddEntity.data.type;
            params.createTime = collectPreAddEntity.data.createTime;
            params.vType = collectPreAddEntity.data.vType;
            CollectManager.getInstance(AppContextHolder.getContext()).add(params);
            model.mAddCollectionLiveData.setValue(true);
        } else {
            model.mAddCollectionLiveData.setValue(false);
        }
    }
}
