package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 must be a CastManager$1, with the JoinPoint in slot 1. Always returns null.
 */
public class CastManag1SimpleInvoker extends a_2 {

    public CastManag1SimpleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager$1.onGCCompleteAction((CastManager$1) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
