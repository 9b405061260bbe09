package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class ListenerResumeIfPausedClosure extends JoinPointInvoker {
    public ListenerResumeIfPausedClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the CastManager$7 listener and slot 1 the join point, or the casts throw.
        CastManager$7.resumeIfPausedBody((CastManager$7) state[0], (JoinPoint) state[1]);
        return null;
    }
}
