package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class StoppedClosure extends JoinPointInvoker {
    public StoppedClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // The body is void, so null is returned; slot 0 is the manager and slot 1 the join point.
        CastManager.onStoppedBody((CastManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
