/*
 * Reports whether the current video is in the logged-in user's collection. Success writes the
 * entity's isCollect() flag into mCollectLiveData and failure writes null, so observers see three
 * states: true, false or unknown.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.kandan.CollectSearchEntity;

public class CollectionSearchCallback extends ImgoHttpCallBack<CollectSearchEntity> {

    private final PlayerInfoViewModel model;

    public CollectionSearchCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(CollectSearchEntity collectSearchEntity) {
        model.mCollectLiveData.setValue(collectSearchEntity.data.isCollect());
    }

    @Override
    public void failed(@Nullable CollectSearchEntity error, int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        super.failed(error, status, errcode, info, throwable);
        model.mCollectLiveData.setValue(null);
    }
}
