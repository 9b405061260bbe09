package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ChatHelperMessageAltBody extends b80.a_2 {
    public ChatHelperMessageAltBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ErlangMqttChatHelper._WithTcr_showMessage((ErlangMqttChatHelper) state[0], (ErlangLiveMqttMessage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
