package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class PlayingClosure extends JoinPointInvoker {
    public PlayingClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Expects exactly the manager at slot 0 and the join point at slot 1; the args parameter
        // is never read.
        CastManager.onPlayingBody((CastManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
