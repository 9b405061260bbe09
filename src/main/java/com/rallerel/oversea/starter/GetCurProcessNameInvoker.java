/*
 * Closure that returns the value of ImgoApplication.getCurProcessName_aroundBody24, given the
 * stored application, a Context and a JoinPoint.
 */
package com.rallerel.oversea.starter;

import android.content.Context;

import aspectruntime.AroundClosure;

public class GetCurProcessNameInvoker extends AroundClosure {
    public GetCurProcessNameInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        // Slot 1 must be a Context, and slot 2 the JoinPoint.
        return ImgoApplication.getCurProcessName_aroundBody24((ImgoApplication) args[0], (Context) args[1], (org.aspectj.lang.JoinPoint) args[2]);
    }
}
