/*
 * Closure that runs ImgoApplication.initFirebase_aroundBody16 with the stored application and
 * JoinPoint, and returns null after the call.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class InitFirebaseInvoker extends AroundClosure {
    public InitFirebaseInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        ImgoApplication.initFirebase_aroundBody16((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
