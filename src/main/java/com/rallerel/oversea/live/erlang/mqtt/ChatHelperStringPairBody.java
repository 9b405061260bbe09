package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ChatHelperStringPairBody extends b80.a_2 {
    public ChatHelperStringPairBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ErlangMqttChatHelper._WithTcr_start((ErlangMqttChatHelper) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
