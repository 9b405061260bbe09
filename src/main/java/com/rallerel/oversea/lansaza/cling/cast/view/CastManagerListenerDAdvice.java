/*
 * Forwards an advice call to CastManager$1.listenerDBody with the CastManager$1 instance from args
 * slot 0 and the JoinPoint from slot 1.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerListenerDAdvice extends AdviceBase {
    public CastManagerListenerDAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        CastManager$1.listenerDBody((CastManager$1) args[0], (JoinPoint) args[1]);
        return null;
    }
}
