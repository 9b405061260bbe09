/*
 * Passes the presenter, HttpCallbackBase.Result2 and JoinPoint from state slots 0, 1 and 2 to
 * ImgoLoginPresenter.onUserTicketResult. Any Throwable propagates out of run, which returns null.
 */
package com.rallerel.oversea.login.main;

import presenter.HttpCallbackBase;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterResultFourCall extends JoinPointInvoker {
    public PresenterResultFourCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.onUserTicketResult((ImgoLoginPresenter) state[0], (HttpCallbackBase.Result2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
