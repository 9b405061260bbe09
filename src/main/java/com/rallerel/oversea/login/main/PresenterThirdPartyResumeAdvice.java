/*
 * Forwards a stored presenter and join point to ImgoLoginPresenter.onThirdPartyResume when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterThirdPartyResumeAdvice extends JoinPointInvoker {
    public PresenterThirdPartyResumeAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Only the presenter and join point slots are read.
        ImgoLoginPresenter.onThirdPartyResume((ImgoLoginPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
