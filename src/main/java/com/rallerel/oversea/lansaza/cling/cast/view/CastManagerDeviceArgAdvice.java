/*
 * Forwards an advice call to CastManager.deviceArgBody, passing the CastManager from slot 0 of the
 * inherited args array, slot 1 unboxed to int, and the AspectJ JoinPoint from slot 2.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;
import aopclosure.BoxingUtils;

public class CastManagerDeviceArgAdvice extends AdviceBase {
    public CastManagerDeviceArgAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        CastManager.deviceArgBody((CastManager) args[0], BoxingUtils.unboxInt(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
