/*
 * Unpacks the stored CastManager and JoinPoint and calls pauseDlnaOrGoogleCast with them, then
 * returns null; a state array in any other order fails the casts.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManagerSimpleInvoker extends AroundClosure {

    public CastManagerSimpleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager.pauseDlnaOrGoogleCast((CastManager) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
