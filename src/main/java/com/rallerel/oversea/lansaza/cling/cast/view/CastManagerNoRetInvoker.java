/*
 * Calls CastManager.resumeIfPaused with the stored CastManager and JoinPoint, in that slot order,
 * and returns null; the arguments handed to run play no part.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManagerNoRetInvoker extends AroundClosure {

    public CastManagerNoRetInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.resumeIfPaused((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
