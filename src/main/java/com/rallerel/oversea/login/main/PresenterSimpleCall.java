/*
 * Invokes ImgoLoginPresenter.triggerBindMobile for the presenter in state slot 0 with the
 * JoinPoint from slot 1, and returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterSimpleCall extends JoinPointInvoker {
    public PresenterSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginPresenter.triggerBindMobile((ImgoLoginPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
