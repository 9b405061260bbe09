/*
 * Runs ImgoLoginPresenter.onSmsCodeResult with the presenter, HttpCallbackBase.Result2 and
 * JoinPoint read from state slots 0, 1 and 2. Failures in the target reach the caller unchanged.
 */
package com.rallerel.oversea.login.main;

import presenter.HttpCallbackBase;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterResultVoidCall extends JoinPointInvoker {
    public PresenterResultVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.onSmsCodeResult((ImgoLoginPresenter) state[0], (HttpCallbackBase.Result2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
