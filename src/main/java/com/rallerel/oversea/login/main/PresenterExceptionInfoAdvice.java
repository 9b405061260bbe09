/*
 * Forwards a stored presenter, Result2, flag and join point to
 * ImgoLoginPresenter.buildExceptionInfo and returns its result.
 */
package com.rallerel.oversea.login.main;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;
import presenter.HttpCallbackBase;

public class PresenterExceptionInfoAdvice extends JoinPointInvoker {
    public PresenterExceptionInfoAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 2 goes through ArgConverter.toBoolean, and the built value is returned unchanged.
        return ImgoLoginPresenter.buildExceptionInfo((ImgoLoginPresenter) state[0], (HttpCallbackBase.Result2) state[1], ArgConverter.toBoolean(state[2]), (JoinPoint) state[3]);
    }
}
