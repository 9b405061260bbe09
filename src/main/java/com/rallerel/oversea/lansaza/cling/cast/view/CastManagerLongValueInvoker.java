package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 1 goes through e_2.l before reaching updatePosition. The CastManager sits in slot 0, the
 * JoinPoint in slot 2.
 */
public class CastManagerLongValueInvoker extends a_2 {

    public CastManagerLongValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager.updatePosition((CastManager) originArgs[0], e_2.l(originArgs[1]), (JoinPoint) originArgs[2]);
        return null;
    }
}
