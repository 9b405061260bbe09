/*
 * Closure that calls ImgoApplication.checkAppEnvironment_aroundBody32 with the arguments in its
 * stored array.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

public class CheckAppEnvironmentInvoker extends AroundClosure {
    public CheckAppEnvironmentInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        // Slot 1 holds a boolean as an Object, which Conversions.booleanValue turns back into a
        // primitive before the call.
        ImgoApplication.checkAppEnvironment_aroundBody32((ImgoApplication) args[0], Conversions.booleanValue(args[1]), (org.aspectj.lang.JoinPoint) args[2]);
        return null;
    }
}
