/*
 * Closure that returns the result of ImgoApplication.getResumeActivity_aroundBody4 for the stored
 * application and JoinPoint, with no conversion.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class GetResumeActivityInvoker extends AroundClosure {
    public GetResumeActivityInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        return ImgoApplication.getResumeActivity_aroundBody4((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
    }
}
