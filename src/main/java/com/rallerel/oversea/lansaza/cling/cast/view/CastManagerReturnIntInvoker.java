package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * Returns isPlayingState's result through e_2.a, as an Object rather than directly.
 */
public class CastManagerReturnIntInvoker extends AroundClosure {

    public CastManagerReturnIntInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        return e_2.a(CastManager.isPlayingState((CastManager) originArgs[0], (JoinPoint) originArgs[1]));
    }
}
