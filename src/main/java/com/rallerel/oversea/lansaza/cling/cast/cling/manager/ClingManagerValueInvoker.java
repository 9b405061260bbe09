/*
 * Resumes ClingManager.getRegistryImpl from the manager at state index 0 and the join point at
 * index 1. It returns that method's value unchanged to the advice.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerValueInvoker extends AroundClosure {

    public ClingManagerValueInvoker(Object[] fields ) {
        super(fields);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager manager = (ClingManager) this.state[0];
        JoinPoint joinPoint = (JoinPoint) this.state[1];
        return ClingManager.getRegistryImpl(manager, joinPoint);
    }
}
