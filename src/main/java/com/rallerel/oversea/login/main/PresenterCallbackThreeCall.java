/*
 * Forwards the presenter, MobileCodeLoginRequest and JoinPoint held in state slots 0, 1 and 2 to
 * ImgoLoginPresenter.requestMobileCodeWithRisk. Any Throwable it raises propagates out of run.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import request.MobileCodeLoginRequest;

import org.aspectj.lang.JoinPoint;

public class PresenterCallbackThreeCall extends JoinPointInvoker {
    public PresenterCallbackThreeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.requestMobileCodeWithRisk((ImgoLoginPresenter) state[0], (MobileCodeLoginRequest) state[1], (JoinPoint) state[2]);
        return null;
    }
}
