/*
 * Closure that runs ImgoApplication.initAppsFlyer_aroundBody18 with the stored application and
 * JoinPoint, and returns null after the call.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class InitAppsFlyerInvoker extends AroundClosure {
    public InitAppsFlyerInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        ImgoApplication.initAppsFlyer_aroundBody18((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
