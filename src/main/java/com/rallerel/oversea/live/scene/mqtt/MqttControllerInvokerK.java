package com.rallerel.oversea.live.scene.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MqttControllerInvokerK extends AroundClosure {
    public MqttControllerInvokerK(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state array must hold the controller at index 0 and its join point at index 1.
        Object[] objs = this.state;
        LiveMqttPushController.invokerKBody((LiveMqttPushController)objs[0], (JoinPoint)objs[1]);
        return null;
    }
}
