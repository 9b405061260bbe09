/*
 * Resumes ClingManager.seekImpl with a primitive position. The state holds the manager, a boxed
 * position, the callback and the join point, in that order, and run returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import cast.CastResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClingManagerLongCallbackInvoker extends AroundClosure {

    public ClingManagerLongCallbackInvoker(Object[] fields ) {
        super(fields);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager manager = (ClingManager) this.state[0];
        // Conversions.longValue turns the boxed Long at index 1 back into the primitive long that
        // seekImpl takes.
        long position = Conversions.longValue(this.state[1]);
        CastResultCallback callback = (CastResultCallback) this.state[2];
        JoinPoint joinPoint = (JoinPoint) this.state[3];
        ClingManager.seekImpl(manager, position, callback, joinPoint);
        return null;
    }
}
