/*
 * Forwards four stored slots (CastManager, Integer, String, JoinPoint) to playGCLiveAction and
 * returns null. The Integer is cast rather than unboxed, so a null in that slot reaches the method
 * as null.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManagerIntegerStringCallInvoker extends AroundClosure {

    public CastManagerIntegerStringCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.playGCLiveAction((CastManager) originArgs[0], (Integer) originArgs[1], (String) originArgs[2], (JoinPoint) originArgs[3]);
        return null;
    }
}
