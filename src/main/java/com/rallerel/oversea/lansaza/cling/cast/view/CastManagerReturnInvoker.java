package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

/**
 * Returns getDurationAction's result through Conversions.intObject, so the caller receives it as an Object.
 */
public class CastManagerReturnInvoker extends AroundClosure {

    public CastManagerReturnInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        return Conversions.intObject(CastManager.getDurationAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]));
    }
}
