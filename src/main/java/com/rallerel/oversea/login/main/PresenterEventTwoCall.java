/*
 * Calls ImgoLoginPresenter.requestEmailCode with the presenter in state slot 0, the
 * ReqParamMailCode in slot 1 and the JoinPoint in slot 2, then returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import request.ReqParamMailCode;

import org.aspectj.lang.JoinPoint;

public class PresenterEventTwoCall extends JoinPointInvoker {
    public PresenterEventTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginPresenter.requestEmailCode((ImgoLoginPresenter) state[0], (ReqParamMailCode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
