package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Targets CastManager$2 rather than CastManager. Slot 1 holds the JoinPoint.
 */
public class CastManager2ParamsInvoker extends a_2 {

    public CastManager2ParamsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager$2.onChangeDeviceAction((CastManager$2) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
