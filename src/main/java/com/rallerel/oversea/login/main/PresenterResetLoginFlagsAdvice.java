/*
 * Forwards a stored presenter and join point to ImgoLoginPresenter.resetAllLoginFlags when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterResetLoginFlagsAdvice extends JoinPointInvoker {
    public PresenterResetLoginFlagsAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Reads two slots and returns null after the target finishes.
        ImgoLoginPresenter.resetAllLoginFlags((ImgoLoginPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
