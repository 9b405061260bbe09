package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Expects field state to hold a CastManager, then a JoinPoint. Any other order fails the casts.
 */
public class CastManagerVoidInvoker extends AroundClosure {

    public CastManagerVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager.showDevicePanelAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
