package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 must be the CastManager$2 and slot 1 the JoinPoint. Always returns null.
 */
public class CastManager2SecondInvoker extends a_2 {

    public CastManager2SecondInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager$2.secondaryActionBody((CastManager$2) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
