package com.cyvenor.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure for a woven callback of the red packet rain listener.
 */
public class RprainProcessResultInvoker extends AroundClosure {

    public RprainProcessResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[1] goes through org.aspectj.b.a.e.h before the call; state[2] must hold the
        // JoinPoint.
        RprainProcess$1.resultAroundBody((RprainProcess$1) this.state[0], org.aspectj.runtime.internal.Conversions.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
