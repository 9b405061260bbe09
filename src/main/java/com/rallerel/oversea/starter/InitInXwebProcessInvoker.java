/*
 * Closure that runs ImgoApplication.initInXwebProcess_aroundBody20 with the stored application and
 * JoinPoint, and returns null once it finishes.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class InitInXwebProcessInvoker extends AroundClosure {
    public InitInXwebProcessInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        ImgoApplication.initInXwebProcess_aroundBody20((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
