package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class StartCastClosure extends JoinPointInvoker {
    public StartCastClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // Returns null because the body is void; the array must carry the manager first and the
        // join point second.
        CastManager.onStartCastBody((CastManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
