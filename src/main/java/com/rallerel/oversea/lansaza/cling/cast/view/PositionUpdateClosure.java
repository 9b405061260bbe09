package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class PositionUpdateClosure extends JoinPointInvoker {
    public PositionUpdateClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // No position value is passed here; the body receives only the manager and the join point
        // from the array.
        CastManager.onPositionUpdateBody((CastManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
