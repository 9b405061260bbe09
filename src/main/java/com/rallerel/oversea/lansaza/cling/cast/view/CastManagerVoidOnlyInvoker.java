package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Ignores args and reads field a: CastManager first, JoinPoint second, for stopGoogleCast.
 */
public class CastManagerVoidOnlyInvoker extends a_2 {

    public CastManagerVoidOnlyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager.stopGoogleCast((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
