package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ChatHelperInnerHandlerBody extends b80.a_2 {
    public ChatHelperInnerHandlerBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ErlangMqttChatHelper.InnerHandler._WithTcr_postMessage((ErlangMqttChatHelper.InnerHandler) state[0], (ErlangLiveMqttMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
