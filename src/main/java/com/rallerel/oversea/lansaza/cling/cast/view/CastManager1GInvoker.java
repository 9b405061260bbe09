/*
 * Calls CastManager$1.simpleActionBody using state slot 0 as the CastManager$1 and slot 1 as the
 * JoinPoint; any other layout fails the casts with ClassCastException.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManager1GInvoker extends AroundClosure {

    public CastManager1GInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$1.simpleActionBody((CastManager$1) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
