package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class PlayStartedClosure extends JoinPointInvoker {
    public PlayStartedClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Nothing here catches, so an exception from the body propagates unchanged to whoever
        // invoked run.
        CastManager.onPlayStartedBody((CastManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
