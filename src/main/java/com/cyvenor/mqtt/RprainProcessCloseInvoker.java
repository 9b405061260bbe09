package com.cyvenor.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure for a woven callback of the red packet rain listener.
 */
public class RprainProcessCloseInvoker extends AroundClosure {

    public RprainProcessCloseInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must be the listener instance and state[1] the JoinPoint, or the casts fail.
        RprainProcess$1.closeAroundBody((RprainProcess$1) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
