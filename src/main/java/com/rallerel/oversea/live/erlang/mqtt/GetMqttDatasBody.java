/*
 * AspectJ closure that lets around advice proceed into ErlangLiveMqttMessage's stored getMqttDatas
 * body and returns its result.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetMqttDatasBody extends AroundClosure {
    public GetMqttDatasBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the message and the join point.
        return ErlangLiveMqttMessage.getMqttDatas_aroundBody0((ErlangLiveMqttMessage) state[0], (JoinPoint) state[1]);
    }
}
