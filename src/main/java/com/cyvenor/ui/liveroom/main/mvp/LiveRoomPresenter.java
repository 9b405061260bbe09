/*
 * Binds a LiveRoomView to BasePresenter through its constructor and adds no logic of its own.
 */
package com.cyvenor.ui.liveroom.main.mvp;

import androidx.annotation.NonNull;

import com.cyvenor.ui.base.mvp.BasePresenter;

public class LiveRoomPresenter extends BasePresenter<LiveRoomView> {

    public LiveRoomPresenter(@NonNull LiveRoomView view) {
        super(view);
    }
}
