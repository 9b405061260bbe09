/*
 * Forwards state slot 0 as the CastManager and slot 1 as the JoinPoint to pauseIfPlaying, returns
 * null, and lets any Throwable from the call propagate.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManagerSingleInvoker extends AroundClosure {

    public CastManagerSingleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.pauseIfPlaying((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
