/*
 * Forwards the stored CastManager$1 and JoinPoint to checkedActionBody and returns null; because
 * run declares throws Throwable, any exception from the body leaves run unchanged.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManager1Invoker extends AroundClosure {

    public CastManager1Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = state;
        CastManager$1.checkedActionBody((CastManager$1) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
