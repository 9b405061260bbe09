/*
 * Delivers a subscription-list query result by putting the parsed entity in the caller's Message
 * and sending it; with a null Message the result is dropped. Only success is overridden, so
 * failures get ImgoHttpCallBack's handling.
 */
package com.rallerel.oversea.live.erlang.utils;

import android.os.Message;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.erlang.bean.ErlangSubscribeQueryEntity;

class SubscribeQueryCallback extends ImgoHttpCallBack<ErlangSubscribeQueryEntity> {
    private final ErlangActivityBookHelper helper;
    private final Message message;

    public SubscribeQueryCallback(ErlangActivityBookHelper helper,Message message){
        this.helper = helper;
        this.message = message;
    }

    @Override
    public void success(ErlangSubscribeQueryEntity response) {
        if (message != null) {
            message.obj = response;
            message.sendToTarget();
        }
    }
}
