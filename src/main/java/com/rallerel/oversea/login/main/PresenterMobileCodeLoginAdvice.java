/*
 * Forwards a stored presenter, MobileMessageRequest and join point to
 * ImgoLoginPresenter.requestMobileCodeLogin when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import params.MobileMessageRequest;

import org.aspectj.lang.JoinPoint;

public class PresenterMobileCodeLoginAdvice extends JoinPointInvoker {
    public PresenterMobileCodeLoginAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 must be a MobileMessageRequest or null, and the target's exceptions propagate
        // through invoke.
        ImgoLoginPresenter.requestMobileCodeLogin((ImgoLoginPresenter) state[0], (MobileMessageRequest) state[1], (JoinPoint) state[2]);
        return null;
    }
}
