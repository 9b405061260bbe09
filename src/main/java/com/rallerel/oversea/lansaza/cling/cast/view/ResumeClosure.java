package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class ResumeClosure extends JoinPointInvoker {
    public ResumeClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // The flag in slot 1 is converted to a primitive boolean before the call; the args
        // parameter plays no part.
        CastManager.resumeBody((CastManager) state[0], ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
