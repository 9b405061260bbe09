/*
 * Forwards an advice call to CastManager$2.secondListenerDBody with the CastManager$2 instance
 * from args slot 0 and the JoinPoint from slot 1.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerSecondListenerDAdvice extends AdviceBase {
    public CastManagerSecondListenerDAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        CastManager$2.secondListenerDBody((CastManager$2) args[0], (JoinPoint) args[1]);
        return null;
    }
}
