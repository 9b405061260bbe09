/*
 * Closure that unpacks its stored state as a CastManager$1 and a JoinPoint, calls
 * onGCCompleteAction with them and returns null; the args passed to run are not read.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManag1SimpleInvoker extends AroundClosure {

    public CastManag1SimpleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$1.onGCCompleteAction((CastManager$1) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
