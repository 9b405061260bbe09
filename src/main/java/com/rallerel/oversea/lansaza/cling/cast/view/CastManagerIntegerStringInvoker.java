package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Field a must hold CastManager, Integer, String, JoinPoint in that order for playLiveAction.
 */
public class CastManagerIntegerStringInvoker extends a_2 {

    public CastManagerIntegerStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager.playLiveAction((CastManager) originArgs[0], (Integer) originArgs[1], (String) originArgs[2], (JoinPoint) originArgs[3]);
        return null;
    }
}
