package com.cyvenor.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure for the woven body in MgmqttProcess.
 */
public class MgmqttProcessInvoker extends AroundClosure {

    public MgmqttProcessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must hold the JoinPoint; the woven body takes no other arguments.
        MgmqttProcess.aroundBody((JoinPoint) this.state[0]);
        return null;
    }
}
