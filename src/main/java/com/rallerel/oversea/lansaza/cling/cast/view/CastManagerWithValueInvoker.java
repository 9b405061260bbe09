package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

/**
 * As with the position invoker, slot 1 passes through Conversions.intValue, here feeding updateDuration. The
 * JoinPoint sits in slot 2.
 */
public class CastManagerWithValueInvoker extends AroundClosure {

    public CastManagerWithValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.updateDuration((CastManager) originArgs[0], Conversions.intValue(originArgs[1]), (JoinPoint) originArgs[2]);
        return null;
    }
}
