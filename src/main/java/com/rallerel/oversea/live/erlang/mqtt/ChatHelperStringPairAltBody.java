package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ChatHelperStringPairAltBody extends b80.a_2 {
    public ChatHelperStringPairAltBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ErlangMqttChatHelper._WithTcr_requestToken((ErlangMqttChatHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
