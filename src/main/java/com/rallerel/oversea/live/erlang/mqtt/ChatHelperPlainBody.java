package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ChatHelperPlainBody extends b80.a_2 {
    public ChatHelperPlainBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ErlangMqttChatHelper._WithTcr_stop((ErlangMqttChatHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
