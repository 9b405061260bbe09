/*
 * Closure that runs ImgoApplication.tryFixFinalizerTimeoutException_aroundBody36 on the stored
 * application and JoinPoint, and returns null after the call.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class TryFixFinalizerTimeoutInvoker extends AroundClosure {
    public TryFixFinalizerTimeoutInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        ImgoApplication.tryFixFinalizerTimeoutException_aroundBody36((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
