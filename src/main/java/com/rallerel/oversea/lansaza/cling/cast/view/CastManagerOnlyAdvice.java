/*
 * Forwards an advice call to CastManager.onlyBody with the CastManager from args slot 0 and the
 * JoinPoint from slot 1.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerOnlyAdvice extends AdviceBase {
    public CastManagerOnlyAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        CastManager.onlyBody((CastManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
