/*
 * Closure that returns the result of ImgoApplication.getActivityStack_aroundBody8 for the stored
 * application and JoinPoint, passed back as is.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class GetActivityStackInvoker extends AroundClosure {
    public GetActivityStackInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        return ImgoApplication.getActivityStack_aroundBody8((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
    }
}
