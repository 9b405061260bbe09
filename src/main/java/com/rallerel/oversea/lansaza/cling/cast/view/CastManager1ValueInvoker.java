package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is a CastManager$1, not a CastManager. Slot 1 is converted by Conversions.booleanValue rather than cast.
 */
public class CastManager1ValueInvoker extends AroundClosure {

    public CastManager1ValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$1.flagActionBody((CastManager$1) originArgs[0], Conversions.booleanValue(originArgs[1]), (JoinPoint) originArgs[2]);
        return null;
    }
}
