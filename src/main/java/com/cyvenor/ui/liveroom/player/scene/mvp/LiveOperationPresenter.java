/*
 * Lets a LiveOperationView request a follow: the HTTP call is delegated to LiveOperationData, and
 * the Boolean result from message 5 is relayed back to the view.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.MvpPresenter;
import com.cyvenor.task.HttpTask;

public class LiveOperationPresenter extends MvpPresenter<LiveOperationView>{

    private LiveOperationData data;


    LiveOperationPresenter(@NonNull LiveOperationView view) {
        super(view);
        // A fresh HttpTask on the application context is used when the base supplies no task
        // manager.
        data = new LiveOperationData(getTaskManager() == null ? new HttpTask(AppContextHolder.getContext()): getTaskManager(), getHandler());
    }


    @WithTryCatchRuntime
    void requestFollow(@NonNull String followId) {
        data.requestFollow(followId);
    }



    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        // Results that arrive after the view is gone are discarded.
        if (getView() == null) return;

        if (msg.what == 5){ // follow result
          // The cast matches the Boolean that LiveOperationData dispatches with message 5.
          getView().callbackFollow((Boolean) msg.obj);
        }
    }
}
