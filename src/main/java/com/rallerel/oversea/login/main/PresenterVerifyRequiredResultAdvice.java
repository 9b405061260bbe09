/*
 * Forwards a stored presenter, Result2 and join point to ImgoLoginPresenter.onVerifyRequiredResult
 * when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;
import presenter.HttpCallbackBase;

public class PresenterVerifyRequiredResultAdvice extends JoinPointInvoker {
    public PresenterVerifyRequiredResultAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 must hold a Result2 or null, the target's exceptions propagate, and then null is
        // returned.
        ImgoLoginPresenter.onVerifyRequiredResult((ImgoLoginPresenter) state[0], (HttpCallbackBase.Result2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
