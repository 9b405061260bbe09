package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ChatHelperResetBody extends b80.a_2 {
    public ChatHelperResetBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ErlangMqttChatHelper._WithTcr_reset((ErlangMqttChatHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
