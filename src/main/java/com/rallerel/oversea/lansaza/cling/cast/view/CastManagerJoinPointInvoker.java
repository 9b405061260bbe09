package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Reads only field a and ignores args. Slot 0 is the CastManager, slot 1 the JoinPoint.
 */
public class CastManagerJoinPointInvoker extends a_2 {

    public CastManagerJoinPointInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager.initGoogleCastAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
