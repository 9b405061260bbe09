/*
 * Request callback for the station list; its finish only delegates to PresenterCallback.finish and
 * adds no handling of its own.
 */
package com.cyvenor.ui.live.hall.presenter;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpCallback;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.ui.live.hall.entity.template.LiveStationListEntity;

public class LiveStationListPresenter extends PresenterCallback<LiveStationListEntity>{

    public LiveStationListPresenter(BasePresenter presenter, int taskId) {
        super(presenter, taskId);
    }

    @Override
    public void finish(@NonNull ImgoHttpCallback.Result<LiveStationListEntity> result) {
        super.finish(result);
    }
}
