/*
 * Closure that runs ImgoApplication.initGlobalObjects_aroundBody30 with the stored application and
 * JoinPoint, and returns null once it finishes.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class InitGlobalObjectsInvoker extends AroundClosure {
    public InitGlobalObjectsInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        ImgoApplication.initGlobalObjects_aroundBody30((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
