package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Reads only field state and ignores args. Slot 0 is the CastManager, slot 1 the JoinPoint.
 */
public class CastManagerJoinPointInvoker extends AroundClosure {

    public CastManagerJoinPointInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager.initGoogleCastAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
