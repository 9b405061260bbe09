/*
 * Unpacks the CastManager, then the JoinPoint, from the stored state and calls toggleCastPlayback,
 * returning null; run declares throws Throwable, so the method's exceptions pass straight out.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManagerLastInvoker extends AroundClosure {

    public CastManagerLastInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.toggleCastPlayback((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
