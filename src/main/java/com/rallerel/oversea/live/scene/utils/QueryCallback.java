/*
 * Passes a successful subscription query to the caller by putting the entity into the reply
 * Message's obj and sending it; with no message, the result is dropped.
 */
package com.rallerel.oversea.live.scene.utils;

import android.os.Message;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.scene.bean.SubscribeQueryEntity;

public class QueryCallback extends ImgoHttpCallBack<SubscribeQueryEntity> {

    public final ActivityBookHelper helper;
    public final Message replyMessage;

    public QueryCallback(ActivityBookHelper helper, Message replyMessage) {
        this.helper = helper;
        this.replyMessage = replyMessage;
    }

    @Override
    public void success(SubscribeQueryEntity data) {
        Message message = this.replyMessage;
        if (message != null){
            message.obj = data;
            message.sendToTarget();
        }
    }
}
