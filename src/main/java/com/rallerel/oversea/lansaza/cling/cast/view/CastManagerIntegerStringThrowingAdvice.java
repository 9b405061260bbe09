/*
 * Forwards an advice call to CastManager.integerStringThrowingBody, casting slots 0 to 3 to
 * CastManager, Integer, String and JoinPoint. Any Throwable raised by the body propagates to the
 * caller.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerIntegerStringThrowingAdvice extends AdviceBase {
    public CastManagerIntegerStringThrowingAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        CastManager.integerStringThrowingBody((CastManager) args[0], (Integer) args[1], (String) args[2], (JoinPoint) args[3]);
        return null;
    }
}
