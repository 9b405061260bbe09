/*
 * Forwards an advice call to CastManager.objectBody, passing the CastManager from slot 0, slot 1
 * unboxed to long, and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;
import aopclosure.BoxingUtils;

public class CastManagerObjectAdvice extends AdviceBase {
    public CastManagerObjectAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        CastManager.objectBody((CastManager) args[0], BoxingUtils.unboxLong(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
