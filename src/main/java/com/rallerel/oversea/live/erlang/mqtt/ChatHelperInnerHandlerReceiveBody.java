package com.rallerel.oversea.live.erlang.mqtt;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

public class ChatHelperInnerHandlerReceiveBody extends b80.a_2 {
    public ChatHelperInnerHandlerReceiveBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ErlangMqttChatHelper.InnerHandler._WithTcr_handleMessage((ErlangMqttChatHelper.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
