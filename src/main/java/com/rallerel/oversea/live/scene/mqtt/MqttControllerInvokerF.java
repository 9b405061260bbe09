/*
 * Around closure that keeps a LiveMqttPushController and a JoinPoint in its state array and runs
 * invokerFBody on them when run is called.
 */
package com.rallerel.oversea.live.scene.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MqttControllerInvokerF extends AroundClosure {
    public MqttControllerInvokerF(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        LiveMqttPushController.invokerFBody((LiveMqttPushController)objs[0], (JoinPoint)objs[1]);
        return null;
    }
}
