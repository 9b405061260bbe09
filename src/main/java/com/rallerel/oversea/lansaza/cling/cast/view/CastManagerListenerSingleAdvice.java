/*
 * Forwards an advice call to CastManager$1.listenerSingleBody with slots 0 and 1. Its throws
 * clause lets any Throwable from the body propagate.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerListenerSingleAdvice extends AdviceBase {
    public CastManagerListenerSingleAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        CastManager$1.listenerSingleBody((CastManager$1) args[0], (JoinPoint) args[1]);
        return null;
    }
}
