/*
 * Forwards a stored presenter, Result2 and join point to ImgoLoginPresenter.evaluateResult and
 * returns its result.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import presenter.HttpCallbackBase;

import org.aspectj.lang.JoinPoint;

public class PresenterEvaluateResultAdvice extends JoinPointInvoker {
    public PresenterEvaluateResultAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Unlike the void wrappers, this one passes the target's return value straight back to the
        // caller.
        return ImgoLoginPresenter.evaluateResult((ImgoLoginPresenter) state[0], (HttpCallbackBase.Result2) state[1], (JoinPoint) state[2]);
    }
}
