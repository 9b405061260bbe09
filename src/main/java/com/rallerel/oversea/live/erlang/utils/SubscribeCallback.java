/*
 * Handles the result of one add or remove request for ErlangActivityBookHelper. On success it
 * shows a toast for a removal or calls the helper's success handler for an add, then sends the
 * caller's Message. On failure it shows a toast, and onPostExecute clears the helper's subscribing
 * flag so that the next request can start.
 */
package com.rallerel.oversea.live.erlang.utils;

import android.os.Message;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.EmptyEntity;
import com.cyvenor.task.http.HttpResponseObject;

import app.core.AppContext;

import resources.AppResources;

import app.util7.ToastUtils;

class SubscribeCallback extends ImgoHttpCallBack<EmptyEntity> {
    private final ErlangActivityBookHelper helper;
    private final boolean unsubscribe;
    private final Message message;
    private final String aid;
    public SubscribeCallback(ErlangActivityBookHelper helper, boolean unsubscribe, Message message, String aid) {
        this.helper = helper;
        this.unsubscribe = unsubscribe;
        this.message = message;
        this.aid = aid;
    }

    @Override
    public void previewCache(EmptyEntity entity) {

    }

    @Override
    public void success(EmptyEntity entity) {
        if (unsubscribe) {
            ToastUtils.showBottomToast(AppContext.getContext().getResources().getString(AppResources.StringRes2.erlang_cancel_sub));
        } else {
            // 预约成功处理 Begin
            helper.handleSubscribeSuccess();
            // 预约成功处理 End
        }
        if (message != null) {
            // obj holds the room id and the new subscribed state, for example {"a1", true} after
            // adding and {"a1", false} after removing.
            message.obj = new Object[] { aid, !unsubscribe };
            message.sendToTarget();
        }
    }

    @Override
    public void failed(@Nullable EmptyEntity entity, int errorCode, int httpcode, @Nullable String message, @Nullable Throwable error) {
        super.failed(entity, errorCode, httpcode, message, error);
        // Here message is the error-text parameter, which hides the Message field; the server text
        // is preferred, and the default string is used only when it is null.
        ToastUtils.showBottomToast(message == null ? AppContext.getContext().getString(AppResources.StringRes2.erlang_channel_ordered_fail) : message);
    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object returnValue, Throwable error) {
        super.onPostExecute(response, returnValue, error);
        helper.subscribing = false;
    }

}
