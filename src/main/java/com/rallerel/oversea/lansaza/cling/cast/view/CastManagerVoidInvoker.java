package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Expects field a to hold a CastManager, then a JoinPoint. Any other order fails the casts.
 */
public class CastManagerVoidInvoker extends a_2 {

    public CastManagerVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager.showDevicePanelAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
