package com.rallerel.oversea.live.scene.mqtt;

import com.rallerel.oversea.live.scene.bean.LiveMqttTokenData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MqttTokenInvokerG extends AroundClosure {
    public MqttTokenInvokerG(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        // A state array holding other types at these indices fails here with ClassCastException.
        LiveMqttPushController.tokenInvokerGBody((LiveMqttPushController)objs[0], (LiveMqttTokenData)objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
