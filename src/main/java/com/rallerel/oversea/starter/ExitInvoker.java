/*
 * Closure that runs ImgoApplication.exit_aroundBody12 on the stored application and JoinPoint,
 * then returns null.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class ExitInvoker extends AroundClosure {
    public ExitInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        ImgoApplication.exit_aroundBody12((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
