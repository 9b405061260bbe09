/*
 * Closure that returns the result of ImgoApplication.getTopActivity_aroundBody0 for the stored
 * application and JoinPoint, with no conversion.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class GetTopActivityInvoker extends AroundClosure {
    public GetTopActivityInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        return ImgoApplication.getTopActivity_aroundBody0((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
    }
}
