/*
 * Forwards an advice call to CastManager$1.listenerDeviceBody, passing the CastManager$1 from slot
 * 0, slot 1 unboxed to int, and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;
import aopclosure.BoxingUtils;

public class CastManagerListenerDeviceAdvice extends AdviceBase {
    public CastManagerListenerDeviceAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        CastManager$1.listenerDeviceBody((CastManager$1) args[0], BoxingUtils.unboxInt(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
