/*
 * Runs CastManager$1.plainActionBody with the CastManager$1 and JoinPoint held in the state
 * array's first two slots, then returns null; run's own args are ignored.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManager1DInvoker extends AroundClosure {

    public CastManager1DInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$1.plainActionBody((CastManager$1) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
