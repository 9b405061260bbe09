package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Unpacks field state as CastManager, Integer, JoinPoint, in that order. The args parameter goes
 * unused.
 */
public class CastManagerIntegerInvoker extends AroundClosure {

    public CastManagerIntegerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.playDLNALiveAction((CastManager) originArgs[0], (Integer) originArgs[1], (JoinPoint) originArgs[2]);
        return null;
    }
}
