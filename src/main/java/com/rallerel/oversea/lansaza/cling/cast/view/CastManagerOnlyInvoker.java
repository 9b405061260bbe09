/*
 * Runs clearDevicePanelAction for the CastManager in state slot 0, passing the JoinPoint from slot
 * 1, and returns null; any Throwable from it leaves run unchanged.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManagerOnlyInvoker extends AroundClosure {

    public CastManagerOnlyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.clearDevicePanelAction((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
