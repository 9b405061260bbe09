package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 must be the CastManager and slot 1 the JoinPoint, or the casts throw ClassCastException.
 */
public class CastManagerOnlyInvoker extends a_2 {

    public CastManagerOnlyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.clearDevicePanelAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
