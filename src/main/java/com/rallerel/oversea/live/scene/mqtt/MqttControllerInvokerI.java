package com.rallerel.oversea.live.scene.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MqttControllerInvokerI extends AroundClosure {
    public MqttControllerInvokerI(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Expects state as {controller, join point}. The run arguments are ignored and null is
        // always returned.
        Object[] objs = this.state;
        LiveMqttPushController.invokerIBody((LiveMqttPushController)objs[0], (JoinPoint)objs[1]);
        return null;
    }
}
