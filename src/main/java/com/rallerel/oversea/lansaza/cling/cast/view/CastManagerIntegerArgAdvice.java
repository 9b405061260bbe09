/*
 * Forwards an advice call to CastManager.integerArgBody. Slot 1 is cast to Integer rather than
 * unboxed, so a null there reaches the body unchanged.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerIntegerArgAdvice extends AdviceBase {
    public CastManagerIntegerArgAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        CastManager.integerArgBody((CastManager) args[0], (Integer) args[1], (JoinPoint) args[2]);
        return null;
    }
}
