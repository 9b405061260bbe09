/*
 * Forwards an advice call to CastManager.returnsIntBody with the CastManager from slot 0 and the
 * JoinPoint from slot 1, returning the int result boxed as an Object.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;
import aopclosure.BoxingUtils;

public class CastManagerReturnsIntAdvice extends AdviceBase {
    public CastManagerReturnsIntAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        return BoxingUtils.box(CastManager.returnsIntBody((CastManager) args[0], (JoinPoint) args[1]));
    }
}
