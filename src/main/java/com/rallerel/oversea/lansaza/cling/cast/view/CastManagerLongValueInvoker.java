package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 1 goes through e_2.l before reaching updatePosition. The CastManager sits in slot 0, the
 * JoinPoint in slot 2.
 */
public class CastManagerLongValueInvoker extends AroundClosure {

    public CastManagerLongValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager.updatePosition((CastManager) originArgs[0], e_2.l(originArgs[1]), (JoinPoint) originArgs[2]);
        return null;
    }
}
