/*
 * Handles the response to an add or remove subscription request. On failure it shows the error
 * text and reports it; on success it shows a cancel toast or runs the helper's subscribe-success
 * handling, then reports the new state through the caller's Message. In onPostExecute it releases
 * the helper's busy flag.
 */
package com.rallerel.oversea.live.scene.utils;

import android.os.Message;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.live.scene.bean.EmptyEntity;
import com.cyvenor.task.http.HttpResponseObject;

import app.core.AppContext;

import app.util7.ToastUtils;

import res.R;

public class SubscribeCallback extends ImgoHttpCallBack<EmptyEntity> {

    public final boolean unsubscribe;
    public final String aid;
    public final ActivityBookHelper helper;
    public final Message replyMessage;

    public SubscribeCallback(ActivityBookHelper helper, boolean unsubscribe, Message replyMessage, String aid) {
        this.helper = helper;
        this.unsubscribe = unsubscribe;
        this.replyMessage = replyMessage;
        this.aid = aid;
    }

    @Override
    public void failed(@Nullable EmptyEntity data, int responseCode, int httpErrorCode, @Nullable String errorMsg, @Nullable Throwable error) {
        super.failed(data, responseCode, httpErrorCode, errorMsg, error);
        // Falls back to the generic failure string only when the server gives no message.
        ToastUtils.showBottomToast(errorMsg == null ?
                AppContext.getContext().getString(R.string.channel_ordered_fail) :
                errorMsg);
        UeecReporterUtil.reportTipError(0, errorMsg, UeecReporterUtil.getTipLob("602208", errorMsg));
    }

    @Override
    public void success(EmptyEntity data) {
        if (unsubscribe) {
            String cancel_sub = AppContext.getContext().getResources().getString(R.string.cancel_sub);
            ToastUtils.showBottomToast(cancel_sub);
        } else {
            ActivityBookHelper.invokeHandleSubscribeSuccess(this.helper);
        }
        if (this.replyMessage != null) {
            // obj becomes {aid, new state}: true after a subscribe, false after an unsubscribe.
            this.replyMessage.obj = new Object[]{aid, !this.unsubscribe};
            this.replyMessage.sendToTarget();
        }
    }

    @Override
    public void previewCache(EmptyEntity cached) {

    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object tag, Throwable error) {
        super.onPostExecute(responseObject, tag, error);
        // Clears the flag set by doRequestAddRemoveSubscribe; while it stays true, every later
        // add/remove request is ignored.
        ActivityBookHelper.setSubscribing(this.helper, false);
    }
}
