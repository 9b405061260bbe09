/*
 * Runs ImgoLoginPresenter.requestMobileCode with the presenter, MobileCodeLoginRequest and
 * JoinPoint taken from state slots 0 to 2. Run declares Throwable and returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import request.MobileCodeLoginRequest;

import org.aspectj.lang.JoinPoint;

public class PresenterCallbackVoidCall extends JoinPointInvoker {
    public PresenterCallbackVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.requestMobileCode((ImgoLoginPresenter) state[0], (MobileCodeLoginRequest) state[1], (JoinPoint) state[2]);
        return null;
    }
}
