package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class ProtocolSendBody extends b80.a_2 {
    public ProtocolSendBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ErlangLiveMqttProtocolController._WithTcr_dispatchMessage((ErlangLiveMqttProtocolController) state[0], (ErlangLiveMqttMessage) state[1], b80.e_2.b(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
