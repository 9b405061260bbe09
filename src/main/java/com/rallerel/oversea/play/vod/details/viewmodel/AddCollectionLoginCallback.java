/*
 * Turns the outcome of the logged-in add-to-collection request into a boolean on
 * mAddCollectionLiveData: true after success and false after failure, each written after the base
 * class handling runs.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.cyvenor.json.JsonVoid;

public class AddCollectionLoginCallback extends JsonVoidCallBack {

    private final PlayerInfoViewModel model;

    public AddCollectionLoginCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(JsonVoid jsonVoid) {
        super.success(jsonVoid);
        // setValue must run on the main thread, as LiveData requires.
        model.mAddCollectionLiveData.setValue(true);
    }

    @Override
    public void failed(@Nullable JsonVoid error, int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        super.failed(error, status, errcode, info, throwable);
        model.mAddCollectionLiveData.setValue(false);
    }
}
