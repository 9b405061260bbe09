/*
 * Calls ClingManager.getPositionInfoImpl with the manager, callback and join point held at state
 * indexes 0, 1 and 2. run ignores its args and hands back null rather than any position data.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import cast.CastResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerPlainCallbackInvoker extends AroundClosure {

    public ClingManagerPlainCallbackInvoker(Object[] fields ) {
        super(fields);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager manager = (ClingManager) this.state[0];
        CastResultCallback callback = (CastResultCallback) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        ClingManager.getPositionInfoImpl(manager, callback, joinPoint);
        return null;
    }
}
