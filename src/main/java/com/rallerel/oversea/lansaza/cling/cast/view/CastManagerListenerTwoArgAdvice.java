/*
 * Forwards an advice call to CastManager$1.listenerTwoArgBody, passing the CastManager$1 from slot
 * 0, slots 1 and 2 each unboxed to double, and the JoinPoint from slot 3.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;
import aopclosure.BoxingUtils;

public class CastManagerListenerTwoArgAdvice extends AdviceBase {
    public CastManagerListenerTwoArgAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        CastManager$1.listenerTwoArgBody((CastManager$1) args[0], BoxingUtils.unboxDouble(args[1]), BoxingUtils.unboxDouble(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
