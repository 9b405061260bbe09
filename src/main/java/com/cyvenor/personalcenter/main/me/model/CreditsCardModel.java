/*
 * Fetches the user's credits balance and the credits goods list as two separate network requests
 * and forwards each result to the Handler supplied by the caller. requestData starts both only
 * when a user is logged in and the network is connected. Before starting a new request, each one
 * cancels its earlier task, so only the latest request of each kind is tracked. Results arrive as
 * Message what 13 for credits and 14 for goods, with a MeMessage wrapping the data on success and
 * a null obj on failure.
 */
package com.cyvenor.personalcenter.main.me.model;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.main.me.handler.MeMessage;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.RequestTask;
import com.cyvenor.task.TaskExecutor;

/**
 * 积分卡片模型
 */
public class CreditsCardModel {

    // 积分信息
    private static final String URL_CREDITS_QUERY = "https://credits.bz.cyvenor.com/user/creditsBalance";
    // 积分商品列表
    private static final String URL_GOODS_QUERY = "https://credits.bz.cyvenor.com/db/getCategoryGoods";

    /**
     * Receives every result message; its Looper decides which thread handles them.
     */
    private final Handler handler;
    private final HttpTask taskManager;
    private RequestTask creditsTask;
    private RequestTask goodsTask;

    public CreditsCardModel(Handler handler) {
        this.handler = handler;
        // Requests run on the shared network executor from ThreadManager.
        TaskExecutor executor = new TaskExecutor(ThreadManager.getNetWorkExecutorService(), false);
        this.taskManager = new HttpTask(AppContextHolder.getContext(), executor, null);
    }

    /**
     * 更新卡片数据
     */
    @WithTryCatchRuntime
    public void requestData() {
        if (SessionManager.isLoggedInNow() && NetworkUtils2.isConnected()) {
            requestCredits();
            requestGoods();
        }
    }

    /**
     * 获取积分金额信息
     */
    @WithTryCatchRuntime
    private void requestCredits() {
        // Cancelling the previous task before replacing the reference keeps at most one credits
        // request tracked at a time.
        if (creditsTask != null) {
            taskManager.cancel(creditsTask);
        }
        ImgoHttpParams params = new ImgoHttpParams();
        creditsTask = taskManager.request(URL_CREDITS_QUERY, params, new ImgoHttpCallBack<CreditsQueryEntity.DataBean>() {
            // Cached previews are ignored; only success and failure send a message.
            @Override
            public void previewCache(CreditsQueryEntity.DataBean resultData) {
            }

            @SuppressWarnings("checkstyle:CommendJavadocVariableCheck")
            @Override
            @WithTryCatchRuntime
            public void success(CreditsQueryEntity.DataBean resultData) {
                sendMessage(13, MeMessage.create(resultData));
            }

            @SuppressWarnings("checkstyle:CommendJavadocVariableCheck")
            @WithTryCatchRuntime
            @Override
            public void failed(@Nullable CreditsQueryEntity.DataBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                // A null payload tells the handler the credits query failed, so it can react
                // instead of waiting.
                sendMessage(13, null);
            }
        });
    }

    /**
     * 获取商品信息
     */
    @WithTryCatchRuntime
    private void requestGoods() {
        // Same cancel-then-replace order as requestCredits, applied to the goods request.
        if (goodsTask != null) {
            taskManager.cancel(goodsTask);
        }
        ImgoHttpParams params = new ImgoHttpParams();
        // setCacheEnabled(true) is called on the shared HttpTask before this request is issued.
        goodsTask = taskManager.setCacheEnabled(true).request(URL_GOODS_QUERY, params, new ImgoHttpCallBack<CreditsGoodsEntity>() {
            @Override
            public void previewCache(CreditsGoodsEntity resultData) {
            }

            @WithTryCatchRuntime
            @SuppressWarnings("checkstyle:CommendJavadocVariableCheck")
            @Override
            public void success(CreditsGoodsEntity resultData) {
                // Same pattern as the credits callback, sent as what 14 so the handler can tell
                // the two results apart.
                sendMessage(14, MeMessage.create(resultData));
            }

            @SuppressWarnings("checkstyle:CommendJavadocVariableCheck")
            @WithTryCatchRuntime
            @Override
            public void failed(@Nullable CreditsGoodsEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                sendMessage(14, null);
            }
        });
    }

    @WithTryCatchRuntime
    final void sendMessage(int what, MeMessage msg) {
        // Message.obtain takes a pooled Message, and sendToTarget queues it for the handler, so
        // results are handled on the handler's thread rather than on the network thread.
        Message.obtain(handler, what, msg).sendToTarget();
    }
}
