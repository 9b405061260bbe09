/*
 * Forwards an advice call to CastManager.returnsBooleanBody and boxes its boolean result, because
 * invoke must return an Object.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;
import aopclosure.BoxingUtils;

public class CastManagerReturnsBooleanAdvice extends AdviceBase {
    public CastManagerReturnsBooleanAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Unlike the void-bodied advices, this returns the boxed result instead of null.
        return BoxingUtils.boxBoolean(CastManager.returnsBooleanBody((CastManager) args[0], (JoinPoint) args[1]));
    }
}
