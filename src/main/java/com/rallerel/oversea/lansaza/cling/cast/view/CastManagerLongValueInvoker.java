package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 1 goes through Conversions.intValue before reaching updatePosition. The CastManager sits in slot 0, the
 * JoinPoint in slot 2.
 */
public class CastManagerLongValueInvoker extends AroundClosure {

    public CastManagerLongValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager.updatePosition((CastManager) originArgs[0], Conversions.intValue(originArgs[1]), (JoinPoint) originArgs[2]);
        return null;
    }
}
