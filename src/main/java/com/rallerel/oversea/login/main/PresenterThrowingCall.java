/*
 * Calls ImgoLoginPresenter.startTouchLogin with the presenter from state slot 0 and the JoinPoint
 * from slot 1. Run declares Throwable and does not catch it.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterThrowingCall extends JoinPointInvoker {
    public PresenterThrowingCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.startTouchLogin((ImgoLoginPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
