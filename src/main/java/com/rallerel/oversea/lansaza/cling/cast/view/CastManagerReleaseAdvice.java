/*
 * Forwards an advice call to CastManager.releaseBody with the CastManager from slot 0 and the
 * JoinPoint from slot 1. Any Throwable propagates.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerReleaseAdvice extends AdviceBase {
    public CastManagerReleaseAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        CastManager.releaseBody((CastManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
