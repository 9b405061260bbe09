package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body and boxes its result. */
public class IsCompletedClosure extends JoinPointInvoker {
    public IsCompletedClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // The body's boolean is wrapped to fit run's Object return; the manager and join point
        // fill slots 0 and 1.
        return ArgConverter.booleanObject(CastManager.isCompletedBody((CastManager) state[0], (JoinPoint) state[1]));
    }
}
