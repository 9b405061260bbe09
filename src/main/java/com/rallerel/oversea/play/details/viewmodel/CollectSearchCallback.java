/*
 * Publishes the logged-in collection state on mCollectLiveData, which is the isCollect() flag of
 * the reply's data when the request succeeds.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.kandan.CollectSearchEntity;

public class CollectSearchCallback extends ImgoHttpCallBack<CollectSearchEntity> {
    private final PlayerInfoViewModel model;

    public CollectSearchCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void failed(@Nullable CollectSearchEntity collectSearchEntity, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super.failed(collectSearchEntity, statusCode, errorCode, message, cause);
        // Null rather than false, so observers can tell a failed lookup from a video that is
        // simply not collected; this yields three states on one Boolean LiveData.
        model.mCollectLiveData.setValue(null);
    }

    @Override
    public void success(CollectSearchEntity collectSearchEntity) {
        model.mCollectLiveData.setValue(collectSearchEntity.data.isCollect());
    }
}
