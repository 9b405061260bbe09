/*
 * Forwards the presenter, LoginRequest and JoinPoint from state slots 0 through 2 to
 * ImgoLoginPresenter.requestPasswordLogin. Any Throwable from that call propagates out of run.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import request.LoginRequest;

import org.aspectj.lang.JoinPoint;

public class PresenterEventVoidCall extends JoinPointInvoker {
    public PresenterEventVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.requestPasswordLogin((ImgoLoginPresenter) state[0], (LoginRequest) state[1], (JoinPoint) state[2]);
        return null;
    }
}
