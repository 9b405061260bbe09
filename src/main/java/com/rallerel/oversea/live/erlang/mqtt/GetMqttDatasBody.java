package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;

public class GetMqttDatasBody extends b80.a_2 {
    public GetMqttDatasBody(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        return ErlangLiveMqttMessage.getMqttDatas_aroundBody0((ErlangLiveMqttMessage) state[0], (JoinPoint) state[1]);
    }
}
