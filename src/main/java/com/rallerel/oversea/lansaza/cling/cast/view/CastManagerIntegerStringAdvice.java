/*
 * Forwards an advice call to CastManager.integerStringBody, casting args slots 0 to 3 to
 * CastManager, Integer, String and JoinPoint.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;

public class CastManagerIntegerStringAdvice extends AdviceBase {
    public CastManagerIntegerStringAdvice(Object[] state) {
        super(state);
    }

    /**
     * With no throws clause, only unchecked exceptions from the body can pass through here.
     */
    @Override
    public Object invoke(Object[] params) {
        CastManager.integerStringBody((CastManager) args[0], (Integer) args[1], (String) args[2], (JoinPoint) args[3]);
        return null;
    }
}
