package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ChatHelperAnonBody extends b80.a_2 {
    public ChatHelperAnonBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ErlangMqttChatHelper$1._WithTcr_onSuccess((ErlangMqttChatHelper$1) state[0], (ErlangLiveMqttMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
