/*
 * Handles the response of a logged-in remove-from-collection request. On success it also deletes
 * the matching local favorite and then posts true to
 * PlayerInfoViewModel.mRemoveCollectionLiveData. On failure it posts false.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.api.EmptyHttpCallback;
import app.lib.core.data.entity.FavoriteItem;
import app.user.favorites.UserLocalDataManager;

import com.cyvenor.json.JsonVoid;

public class RemoveCollectionLoginCallback extends EmptyHttpCallback {

    public final PlayerInfoViewModel model;
    /**
     * The constructor sets clipId, videoId and type, and success uses them to build the local item
     * to remove.
     */
    public final String clipId;
    public final String videoId;
    public final int type;

    public RemoveCollectionLoginCallback(PlayerInfoViewModel model, int type, String clipId, String videoId) {
        this.model = model;
        this.type = type;
        this.clipId = clipId;
        this.videoId = videoId;
    }

    @Override
    public void failed(int errorId, int errorSubId, @Nullable String errorMsg, @Nullable Throwable throwable) {
        super.failed(errorId, errorSubId, errorMsg, throwable);
        model.mRemoveCollectionLiveData.setValue(false);
    }

    @Override
    public void success(JsonVoid object) {
        super.success(object);
        FavoriteItem item = new FavoriteItem();
        // The type picks both the key and the vType. Types 4, 6, 9, 10 and 11 use clipId as id
        // with vType 1. Types 5 and 7 use videoId with vType 3. For example, type 7 sets videoId
        // and leaves id unset. Any other type leaves every field at its default.
        switch (type) {
            case 4:
            case 6:
            case 9:
            case 10:
            case 11:
                item.vType = 1;
                item.id = clipId;
                break;
            case 5:
            case 7:
                item.vType = 3;
                item.videoId = videoId;
                break;
        }
        // The local item is removed before true is posted, so observers see the local favorites
        // already updated.
        UserLocalDataManager.getInstance(AppContext.getContext()).removeVideoCollect(item);
        model.mRemoveCollectionLiveData.setValue(true);
    }
}
