package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class PlayDelayClosure extends JoinPointInvoker {
    public PlayDelayClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 carries the single int argument, converted by ArgConverter; slot 2 must be the
        // join point.
        CastManager.notifyPlayDelayBody((CastManager) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
