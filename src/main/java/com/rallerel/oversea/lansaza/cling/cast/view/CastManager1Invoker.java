package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Targets the CastManager$1 in slot 0 and passes only the JoinPoint from slot 1.
 */
public class CastManager1Invoker extends a_2 {

    public CastManager1Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager$1.checkedActionBody((CastManager$1) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
