/*
 * Calls CastManager$2.secondaryActionBody with state slot 0 cast to CastManager$2 and slot 1 cast
 * to JoinPoint, returning null; the run argument array is not consulted.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManager2SecondInvoker extends AroundClosure {

    public CastManager2SecondInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$2.secondaryActionBody((CastManager$2) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
