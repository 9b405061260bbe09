package com.cyvenor.ui.liveroom.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveMqttMessage.getMqttDatas}: runs its body,
 * {@code getMqttDatas_aroundBody0}, with the state the woven method packs, in order: the
 * LiveMqttMessage, the join point.
 */
public class GetMqttDatasClosure extends AroundClosure {
    public GetMqttDatasClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LiveMqttMessage.getMqttDatas_aroundBody0((LiveMqttMessage) st[0], (JoinPoint) st[1]);
    }
}
