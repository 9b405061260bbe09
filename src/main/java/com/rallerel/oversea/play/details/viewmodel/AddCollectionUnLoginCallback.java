/*
 * Handles the response of an add-to-collection request made without login. On success the returned
 * record is copied into a FavoriteItem and saved to local favorites through UserLocalDataManager.
 * The outcome is posted to PlayerInfoViewModel.mAddCollectionLiveData as true or false.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.lib.core.data.entity.FavoriteItem;
import app.user.favorites.UserLocalDataManager;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.kandan.CollectPreAddEntity;

public class AddCollectionUnLoginCallback extends ImgoHttpCallBack<CollectPreAddEntity> {

    public final PlayerInfoViewModel model;

    public AddCollectionUnLoginCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void failed(@Nullable CollectPreAddEntity object, int errorId, int errorSubId, @Nullable String errorMsg, @Nullable Throwable throwable) {
        // Failure posts false after the base handler runs, the same value as a success response
        // with no data.
        super.failed(object, errorId, errorSubId, errorMsg, throwable);
        model.mAddCollectionLiveData.setValue(false);
    }

    @Override
    public void success(@NonNull CollectPreAddEntity object) {
        // When data is null, nothing is stored and false is posted to mAddCollectionLiveData, so
        // observers still get a result. The server's pid becomes the local item id.
        if (object.data != null) {
            FavoriteItem item = new FavoriteItem();
            item.id = object.data.pid;
            item.videoId = object.data.vid;
            item.type = object.data.type;
            item.createTime = object.data.createTime;
            item.vType = object.data.vType;
            // The item is saved before true is posted, so an observer reacting to true can already
            // find it in local storage.
            UserLocalDataManager.getInstance(AppContext.getContext()).addVideoCollect(item);
            model.mAddCollectionLiveData.setValue(true);
        } else {
            model.mAddCollectionLiveData.setValue(false);
        }
    }
}
