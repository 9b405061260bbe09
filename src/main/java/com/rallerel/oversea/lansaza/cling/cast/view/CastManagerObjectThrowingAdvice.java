/*
 * Forwards an advice call to CastManager.objectThrowingBody, passing the CastManager, slot 1
 * unboxed to long, and the JoinPoint. Exceptions from the body propagate through invoke.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.lang.JoinPoint;

import aopclosure.AdviceBase;
import aopclosure.BoxingUtils;

public class CastManagerObjectThrowingAdvice extends AdviceBase {
    public CastManagerObjectThrowingAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        CastManager.objectThrowingBody((CastManager) args[0], BoxingUtils.unboxLong(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
