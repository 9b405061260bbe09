package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * Returns isPlayingState's result through e_2.a, as an Object rather than directly.
 */
public class CastManagerReturnIntInvoker extends a_2 {

    public CastManagerReturnIntInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        return e_2.a(CastManager.isPlayingState((CastManager) originArgs[0], (JoinPoint) originArgs[1]));
    }
}
