/*
 * Forwards an advice call to CastManager.secondBody with the CastManager from slot 0 and the
 * JoinPoint from slot 1. Any Throwable propagates.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerSecondAdvice extends AdviceBase {
    public CastManagerSecondAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        CastManager.secondBody((CastManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
