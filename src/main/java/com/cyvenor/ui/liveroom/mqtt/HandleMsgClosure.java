package com.cyvenor.ui.liveroom.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LiveMqttProtocolController.handlerMsg}: runs its body,
 * {@code handlerMsgBody}, with the state the woven method packs, in order: the
 * LiveMqttProtocolController, mqttMessage, historyMsg, the join point.
 */
public class HandleMsgClosure extends AroundClosure {
    public HandleMsgClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveMqttProtocolController.handlerMsgBody((LiveMqttProtocolController) st[0], (LiveMqttMessage) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
