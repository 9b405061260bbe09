package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Same layout as the playLiveAction invoker (CastManager, Integer, String, JoinPoint), but calls
 * playGCLiveAction.
 */
public class CastManagerIntegerStringCallInvoker extends a_2 {

    public CastManagerIntegerStringCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.playGCLiveAction((CastManager) originArgs[0], (Integer) originArgs[1], (String) originArgs[2], (JoinPoint) originArgs[3]);
        return null;
    }
}
