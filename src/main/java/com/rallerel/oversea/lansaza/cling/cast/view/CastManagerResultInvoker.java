package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Reads the CastManager and JoinPoint from field state. The args parameter is ignored.
 */
public class CastManagerResultInvoker extends AroundClosure {

    public CastManagerResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.refreshDevicePanel((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
