package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body and boxes its result. */
public class IsCastingClosure extends JoinPointInvoker {
    public IsCastingClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // Boxed because run returns Object; callers get a Boolean rather than the primitive the
        // body produces.
        return ArgConverter.booleanObject(CastManager.isCastingBody((CastManager) state[0], (JoinPoint) state[1]));
    }
}
