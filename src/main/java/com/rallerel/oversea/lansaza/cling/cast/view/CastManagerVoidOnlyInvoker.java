package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Ignores args and reads field state: CastManager first, JoinPoint second, for stopGoogleCast.
 */
public class CastManagerVoidOnlyInvoker extends AroundClosure {

    public CastManagerVoidOnlyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager.stopGoogleCast((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
