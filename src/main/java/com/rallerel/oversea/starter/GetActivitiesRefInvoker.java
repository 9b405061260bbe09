/*
 * Closure that returns the result of ImgoApplication.getActivitiesRef_aroundBody6 for the stored
 * application and JoinPoint.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class GetActivitiesRefInvoker extends AroundClosure {
    public GetActivitiesRefInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        // The value is passed back as is, with no conversion.
        return ImgoApplication.getActivitiesRef_aroundBody6((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
    }
}
