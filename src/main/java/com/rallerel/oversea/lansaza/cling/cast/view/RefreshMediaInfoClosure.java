package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class RefreshMediaInfoClosure extends JoinPointInvoker {
    public RefreshMediaInfoClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // Only slots 0 and 1 are read, so any extra trailing entries in the array go unused.
        CastManager.refreshMediaInfoBody((CastManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
