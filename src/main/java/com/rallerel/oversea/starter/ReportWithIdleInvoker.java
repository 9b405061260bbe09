/*
 * Closure that runs ImgoApplication.reportWithIdle_aroundBody34 with the stored application and
 * JoinPoint, and returns null after the call.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class ReportWithIdleInvoker extends AroundClosure {
    public ReportWithIdleInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        ImgoApplication.reportWithIdle_aroundBody34((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
