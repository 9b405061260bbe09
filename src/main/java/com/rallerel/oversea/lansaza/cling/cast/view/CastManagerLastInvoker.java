package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Reads the CastManager from slot 0 and the JoinPoint from slot 1. toggleCastPlayback's result is
 * not returned.
 */
public class CastManagerLastInvoker extends a_2 {

    public CastManagerLastInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.toggleCastPlayback((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
