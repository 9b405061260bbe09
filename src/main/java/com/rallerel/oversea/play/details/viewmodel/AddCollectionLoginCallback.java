/*
 * Reports the result of a logged-in add-to-collection request to PlayerInfoViewModel.
 * mAddCollectionLiveData gets false when the request fails and true when it succeeds.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import app.api.EmptyHttpCallback;

import com.cyvenor.json.JsonVoid;

public class AddCollectionLoginCallback extends EmptyHttpCallback {

    public final PlayerInfoViewModel model;

    public AddCollectionLoginCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void failed(@Nullable JsonVoid object, int errorId, int errorSubId, @Nullable String errorMsg, @Nullable Throwable throwable) {
        // The base handler runs before the LiveData update, so its failure handling finishes
        // before observers are notified.
        super.failed(object, errorId, errorSubId, errorMsg, throwable);
        model.mAddCollectionLiveData.setValue(false);
    }

    @Override
    public void success(JsonVoid object) {
        // Success follows the same order, calling the base method first and then posting true.
        super.success(object);
        model.mAddCollectionLiveData.setValue(true);
    }

}
