package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * Returns getDurationAction's result through e_2.k, so the caller receives it as an Object.
 */
public class CastManagerReturnInvoker extends AroundClosure {

    public CastManagerReturnInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        return e_2.k(CastManager.getDurationAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]));
    }
}
