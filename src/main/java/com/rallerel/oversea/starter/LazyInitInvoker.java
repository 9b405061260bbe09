/*
 * Closure that runs ImgoApplication.lazyInit_aroundBody22 on the stored application and JoinPoint.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class LazyInitInvoker extends AroundClosure {
    public LazyInitInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] args = this.state;
        ImgoApplication.lazyInit_aroundBody22((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
