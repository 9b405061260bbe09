/*
 * Presenter for the hot-chat view. It sends chat messages through an ErlangLiveHotChatData helper,
 * which reports results back as handler Messages. onHandleMessage turns those Messages into view
 * callbacks. The helper is built during field initialisation from the presenter's request task and
 * handler.
 */
package com.rallerel.oversea.live.erlang.detail.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import chat.ErlangLiveHotChatView;

import com.rallerel.oversea.live.erlang.detail.bean.ErlangLiveHotChatData;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveBarrageResultEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.http.trace.HttpClient;

import app.presenter.BasePresenter;

public class ErlangLiveHotChatPresenter extends BasePresenter<ErlangLiveHotChatView> {
    /**
     * When getRequestTask() returns null at construction time, a new HttpClient on the application
     * context is used instead.
     */
    public final ErlangLiveHotChatData chatData = new ErlangLiveHotChatData(getRequestTask() == null ? new HttpClient(AppContext.getContext()) : getRequestTask(), getHandler());

    public ErlangLiveHotChatPresenter(@NonNull ErlangLiveHotChatView view) {
        super(view);
    }

    /**
     * 发送消息
     *
     * @param flag       消息标记
     * @param key        关键字
     * @param content    发送的消息内容
     * @param cameraId   当前Camera 的ID
     * @param activityId 当前活动的ID
     */
    @WithTryCatchRuntime
    public void sendNormalMsg(@NonNull String flag, @NonNull String key, @NonNull String content, @NonNull String cameraId, @NonNull String activityId) {
        // Delegates entirely to chatData, so the outcome arrives later in onHandleMessage rather
        // than as a return value.
        chatData.sendMsg(flag, key, content, "0", cameraId, activityId);
    }

    @WithTryCatchRuntime
    public void sendYellingMsg(@NonNull String content, @NonNull String cameraId, @NonNull String activityId, int coinType) {
    }

    @WithTryCatchRuntime
    @Override
    public void onHandleMessage(@NonNull Message msg) {
        // Messages that arrive after the view is gone are dropped.
        if (getView() == null) {
            return;
        }
        switch (msg.what) {
            case 18:
                if (msg.obj instanceof Integer) {
                    getView().showBalanceDialog((Integer) msg.obj);
                }
                break;

            // Codes 9 and 13 differ only in the first callbackSendMsg argument, which is false for
            // 9 and true for 13; the second argument says whether a result entity came with the
            // message.
            case 9:
                if (msg.obj instanceof ErlangLiveBarrageResultEntity) {
                    getView().callbackSendMsg(false, true, (ErlangLiveBarrageResultEntity) msg.obj);
                } else {
                    getView().callbackSendMsg(false, false, null);
                }
                break;

            case 13:
                if (msg.obj instanceof ErlangLiveBarrageResultEntity) {
                    try {
                        getView().callbackSendMsg(true, true, (ErlangLiveBarrageResultEntity) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getView().callbackSendMsg(true, false, null);
                }
                break;
        }
    }
}
