/*
 * Runs ClingManager.searchImpl using just two captured values: the manager at state index 0 and
 * the join point at index 1. run ignores its args and always returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerVoidInvoker extends AroundClosure  {

    public ClingManagerVoidInvoker(Object[] fields ) {
        super(fields);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager manager = (ClingManager) this.state[0];
        JoinPoint joinPoint = (JoinPoint) this.state[1];
        ClingManager.searchImpl(manager, joinPoint);
        return null;
    }
}
