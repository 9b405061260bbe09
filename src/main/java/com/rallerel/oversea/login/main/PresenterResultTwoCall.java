/*
 * Forwards the presenter, HttpCallbackBase.Result2 and JoinPoint held in state slots 0 to 2 to
 * ImgoLoginPresenter.onLoginResult. Run declares Throwable and returns null.
 */
package com.rallerel.oversea.login.main;

import presenter.HttpCallbackBase;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterResultTwoCall extends JoinPointInvoker {
    public PresenterResultTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.onLoginResult((ImgoLoginPresenter) state[0], (HttpCallbackBase.Result2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
