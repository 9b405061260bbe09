package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is the CastManager and slot 1 the JoinPoint. Always returns null after pauseIfPlaying.
 */
public class CastManagerSingleInvoker extends a_2 {

    public CastManagerSingleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.pauseIfPlaying((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
