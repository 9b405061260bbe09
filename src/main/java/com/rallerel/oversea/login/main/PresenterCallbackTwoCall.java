/*
 * Calls ImgoLoginPresenter.requestVoiceCode with the presenter from state slot 0, the
 * MobileCodeLoginRequest from slot 1 and the JoinPoint from slot 2. Exceptions from the call
 * propagate uncaught.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import request.MobileCodeLoginRequest;

import org.aspectj.lang.JoinPoint;

public class PresenterCallbackTwoCall extends JoinPointInvoker {
    public PresenterCallbackTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.requestVoiceCode((ImgoLoginPresenter) state[0], (MobileCodeLoginRequest) state[1], (JoinPoint) state[2]);
        return null;
    }
}
