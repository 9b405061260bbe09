package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ChatHelperCallbackErrorBody extends b80.a_2 {
    public ChatHelperCallbackErrorBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ErlangMqttChatHelper.InnerMqttMessageCallback._WithTcr_connectionLost((ErlangMqttChatHelper.InnerMqttMessageCallback) state[0], (Throwable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
