package com.rallerel.oversea.live.scene.mqtt;

import com.rallerel.oversea.live.scene.bean.LiveMqttTokenData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MqttTokenInvokerE extends AroundClosure {
    public MqttTokenInvokerE(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        // Expects state as {controller, token data, join point}. Any other order makes the casts
        // throw ClassCastException.
        Object[] objs = this.state;
        LiveMqttPushController.tokenInvokerEBody((LiveMqttPushController)objs[0], (LiveMqttTokenData)objs[1],(JoinPoint) objs[2]);
        return null;
    }
}
