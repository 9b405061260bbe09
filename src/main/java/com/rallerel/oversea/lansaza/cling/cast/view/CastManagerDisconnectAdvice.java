/*
 * Forwards an advice call to CastManager.disconnectBody with the CastManager from args slot 0 and
 * the JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerDisconnectAdvice extends AdviceBase {
    public CastManagerDisconnectAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        CastManager.disconnectBody((CastManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
