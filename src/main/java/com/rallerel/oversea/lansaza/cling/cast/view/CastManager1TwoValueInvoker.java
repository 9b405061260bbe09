/*
 * Invokes CastManager$1.valuesActionBody from state stored at construction and returns null; the
 * args given to run are ignored.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

/**
 * Expects four slots: CastManager$1, two values each converted by Conversions.longValue, then the JoinPoint.
 */
public class CastManager1TwoValueInvoker extends AroundClosure {

    public CastManager1TwoValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        // Conversions.longValue turns a null slot into 0 and widens any Number, so a stored
        // Integer 5 reaches the body as 5L.
        CastManager$1.valuesActionBody((CastManager$1) originArgs[0], Conversions.longValue(originArgs[1]), Conversions.longValue(originArgs[2]), (JoinPoint) originArgs[3]);
        return null;
    }
}
