package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 holds a CastManager$1, slot 1 the JoinPoint. Returns null whatever plainActionBody does.
 */
public class CastManager1DInvoker extends a_2 {

    public CastManager1DInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager$1.plainActionBody((CastManager$1) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
