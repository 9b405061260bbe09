package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class PausedClosure extends JoinPointInvoker {
    public PausedClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Expects a two-slot array, manager then join point; exceptions from the body pass out
        // through run.
        CastManager.onPausedBody((CastManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
