/*
 * Finishes an online-count request by stamping the parsed entity with the ID given at
 * construction, then passing the result to the base finish. The ID is cleared afterwards, so only
 * the first result handled by an instance gets it; a later finish would set a null ID.
 */
package com.cyvenor.ui.live.hall.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallback;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.ui.live.hall.entity.LiveHallOnlineCntEntity;

public final class LiveHallOnlineCntPresenter extends PresenterCallback<LiveHallOnlineCntEntity> {

    @Nullable
    private String onlineId;


    public LiveHallOnlineCntPresenter(BasePresenter presenter, int taskId, String picId) {
        super(presenter, taskId);
        onlineId = picId;
    }

    @Override
    public void finish(@NonNull ImgoHttpCallback.Result<LiveHallOnlineCntEntity> result) {
        if (result != null) {
            LiveHallOnlineCntEntity onlineCntEntity = result.getEntity();
            if (onlineCntEntity != null) {
                onlineCntEntity.setID(onlineId);
            }
        }
        onlineId = null;
        super.finish(result);
    }
}
