package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * Passes getPositionAction's result through e_2.k, so callers receive it as an Object.
 */
public class CastManagerBooleanResultInvoker extends AroundClosure {

    public CastManagerBooleanResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        return e_2.k(CastManager.getPositionAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]));
    }
}
