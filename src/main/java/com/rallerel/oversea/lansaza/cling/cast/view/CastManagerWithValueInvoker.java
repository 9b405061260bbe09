package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

/**
 * As with the position invoker, slot 1 passes through e_2.l, here feeding updateDuration. The
 * JoinPoint sits in slot 2.
 */
public class CastManagerWithValueInvoker extends a_2 {

    public CastManagerWithValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.updateDuration((CastManager) originArgs[0], e_2.l(originArgs[1]), (JoinPoint) originArgs[2]);
        return null;
    }
}
