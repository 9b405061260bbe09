/*
 * Reports a collection lookup to PlayerInfoViewModel.mCollectLiveData. A success posts the
 * response data's isCollect() value and a failure posts null, so observers can tell a failed
 * lookup apart from a real answer.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.kandan.CollectSearchEntity;

public class FindCollectionCallback extends ImgoHttpCallBack<CollectSearchEntity> {

    public final PlayerInfoViewModel model;

    public FindCollectionCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void failed(@Nullable CollectSearchEntity object, int errorId, int errorSubId, @Nullable String errorMsg, @Nullable Throwable throwable) {
        super.failed(object, errorId, errorSubId, errorMsg, throwable);
        model.mCollectLiveData.setValue(null);
    }

    @Override
    public void success(CollectSearchEntity object) {
        // Unlike failed, this method does not call the base method before posting.
        model.mCollectLiveData.setValue(object.data.isCollect());
    }
}
