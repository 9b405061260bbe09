/*
 * AspectJ closure that replays the stored handleMessage call of the chat helper's InnerHandler
 * when the around advice proceeds.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatHelperInnerHandlerReceiveBody extends AroundClosure {
    public ChatHelperInnerHandlerReceiveBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state[1] is the Android Message being handled; the args parameter of run is unused.
        ErlangMqttChatHelper.InnerHandler._WithTcr_handleMessage((ErlangMqttChatHelper.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
