/*
 * Presenter for the live panel's follow action. It forwards requests to the data object and turns
 * message code 5 from the handler into a Boolean callback on the view.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.task.HttpTask;

/**
 * 音乐房-直播模式-直播面板-逻辑
 */
public class AudioLiveOperationPresenter extends BasePresenter<AudioLiveOperationView> {

    private AudioLiveOperationData operationData;

    AudioLiveOperationPresenter(@NonNull AudioLiveOperationView view) {
        super(view);
        // Falls back to a new HttpTask on the application context when the base presenter has no
        // task manager, so the data object always gets a non-null task.
        operationData = new AudioLiveOperationData(
                getTaskManager() == null ? new HttpTask(AppContextHolder.getContext()) : getTaskManager(),
                getHandler()
        );
    }

    @WithTryCatchRuntime
    void requestFollow(@NonNull String followId) {
        operationData.requestFollow(followId);
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        // A result that arrives after the view is gone is dropped.
        if (getView() == null) {
            return;
        }
        // 5: 关注结果
        if (msg.what == 5) {
            // The cast relies on the data object putting a Boolean in obj for code 5.
            getView().callbackFollow((Boolean) msg.obj);
        }
    }
}
