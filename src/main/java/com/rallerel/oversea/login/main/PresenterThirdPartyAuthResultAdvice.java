/*
 * Forwards a stored presenter, ThirdPartyAuthResult and join point to
 * ImgoLoginPresenter.onThirdPartyAuthResult when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import com.rallerel.oversea.login.entity.ThirdPartyAuthResult;

import org.aspectj.lang.JoinPoint;

public class PresenterThirdPartyAuthResultAdvice extends JoinPointInvoker {
    public PresenterThirdPartyAuthResultAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 must hold a ThirdPartyAuthResult or null, otherwise the cast throws
        // ClassCastException.
        ImgoLoginPresenter.onThirdPartyAuthResult((ImgoLoginPresenter) state[0], (ThirdPartyAuthResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
