/*
 * Reports the result of the logged-in add-to-collection request to the view model. It sets false
 * on failure and true on success, each after the base class has handled the reply.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.EmptyHttpCallBack;
import com.cyvenor.json.JsonVoid;

public class AddCollectionCallback extends EmptyHttpCallBack {
    private final PlayerInfoViewModel model;

    public AddCollectionCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void failed(@Nullable JsonVoid statusCode, int errorStr, int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super.failed(statusCode, errorStr, errorCode, message, cause);
        // setValue dispatches to observers at once and must be called on the main thread, unlike
        // the postValue used by some other callbacks here.
        model.mAddCollectionLiveData.setValue(false);
    }

    @Override
    public void success(JsonVoid message) {
        super.success(message);
        model.mAddCollectionLiveData.setValue(true);
    }
}
