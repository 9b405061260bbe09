package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Reads the CastManager and JoinPoint from field a. The args parameter is ignored.
 */
public class CastManagerResultInvoker extends a_2 {

    public CastManagerResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.refreshDevicePanel((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
