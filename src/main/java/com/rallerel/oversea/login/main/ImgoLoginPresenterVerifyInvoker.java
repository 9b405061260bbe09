/*
 * Replays a captured call to ImgoLoginPresenter.deliverExceptionInfo with the presenter, a
 * RiskResult and the JoinPoint from state slots 0 to 2; run declares Throwable, so failures
 * propagate.
 */
package com.rallerel.oversea.login.main;

import app.login.verify.RiskResult;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginPresenterVerifyInvoker extends JoinPointInvoker {

    public ImgoLoginPresenterVerifyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args$ = this.state;
        ImgoLoginPresenter.deliverExceptionInfo((ImgoLoginPresenter)args$[0],(RiskResult)args$[1],(JoinPoint)args$[2]);
        return null;
    }
}
