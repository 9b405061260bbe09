package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * CastManager in slot 0 and JoinPoint in slot 1. Whatever resumeIfPaused does, this returns null.
 */
public class CastManagerNoRetInvoker extends a_2 {

    public CastManagerNoRetInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] originArgs = a;
        CastManager.resumeIfPaused((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
