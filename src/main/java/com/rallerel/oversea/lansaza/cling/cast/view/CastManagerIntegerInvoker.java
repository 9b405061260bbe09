package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Unpacks field a as CastManager, Integer, JoinPoint, in that order. The args parameter goes
 * unused.
 */
public class CastManagerIntegerInvoker extends a_2 {

    public CastManagerIntegerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.playDLNALiveAction((CastManager) originArgs[0], (Integer) originArgs[1], (JoinPoint) originArgs[2]);
        return null;
    }
}
