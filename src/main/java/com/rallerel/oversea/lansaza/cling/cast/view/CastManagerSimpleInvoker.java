package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Always returns null. Slot 0 is the CastManager, slot 1 the JoinPoint for pauseDlnaOrGoogleCast.
 */
public class CastManagerSimpleInvoker extends a_2 {

    public CastManagerSimpleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.pauseDlnaOrGoogleCast((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
