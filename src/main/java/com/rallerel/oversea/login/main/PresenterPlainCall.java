/*
 * Invokes ImgoLoginPresenter.requestUserInfoByTicket with the presenter in state slot 0 and the
 * JoinPoint in slot 1. Exceptions from it propagate uncaught.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterPlainCall extends JoinPointInvoker {
    public PresenterPlainCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.requestUserInfoByTicket((ImgoLoginPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
