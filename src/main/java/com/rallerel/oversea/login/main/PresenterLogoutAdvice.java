/*
 * Forwards a stored presenter and join point to ImgoLoginPresenter.logout when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterLogoutAdvice extends JoinPointInvoker {
    public PresenterLogoutAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // There are two slots: the presenter first, the join point second.
        ImgoLoginPresenter.logout((ImgoLoginPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
