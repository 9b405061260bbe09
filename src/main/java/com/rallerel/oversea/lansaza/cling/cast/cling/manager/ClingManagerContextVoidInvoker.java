/*
 * Runs ClingManager.registerAVTransportImpl with the manager, Context and join point taken from
 * state indexes 0, 1 and 2. The closure's args are unused, and run always returns null to the
 * advice.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerContextVoidInvoker extends AroundClosure {

    public ClingManagerContextVoidInvoker(Object[] fields ) {
        super(fields);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager manager = (ClingManager) this.state[0];
        Context context = (Context) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        ClingManager.registerAVTransportImpl(manager, context, joinPoint);
        return null;
    }
}
