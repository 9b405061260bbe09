package com.rallerel.oversea.live.scene.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MqttControllerInvokerJ extends AroundClosure {
    public MqttControllerInvokerJ(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        // State order is {controller, join point}. The args passed to run are not used.
        Object[] objs = this.state;
        LiveMqttPushController.invokerJBody((LiveMqttPushController)objs[0], (JoinPoint)objs[1]);
        return null;
    }
}
