/*
 * Forwards a stored presenter, LoginRequest and join point to
 * ImgoLoginPresenter.requestMobilePasswordLogin when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import params.LoginRequest;

import org.aspectj.lang.JoinPoint;

public class PresenterMobilePasswordLoginAdvice extends JoinPointInvoker {
    public PresenterMobilePasswordLoginAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 must be a LoginRequest or null, and the result is always null.
        ImgoLoginPresenter.requestMobilePasswordLogin((ImgoLoginPresenter) state[0], (LoginRequest) state[1], (JoinPoint) state[2]);
        return null;
    }
}
