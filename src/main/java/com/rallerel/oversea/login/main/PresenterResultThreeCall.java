/*
 * Calls ImgoLoginPresenter.onVoiceCodeResult with the presenter from state slot 0, the
 * HttpCallbackBase.Result2 from slot 1 and the JoinPoint from slot 2. Exceptions pass through
 * uncaught.
 */
package com.rallerel.oversea.login.main;

import presenter.HttpCallbackBase;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterResultThreeCall extends JoinPointInvoker {
    public PresenterResultThreeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.onVoiceCodeResult((ImgoLoginPresenter) state[0], (HttpCallbackBase.Result2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
