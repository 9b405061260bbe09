/*
 * Forwards a stored presenter, VerifyData and join point to
 * ImgoLoginPresenter.requestCaptchaCreate when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import com.rallerel.oversea.login.bean.VerifyData;

import org.aspectj.lang.JoinPoint;

public class PresenterCaptchaCreateAdvice extends JoinPointInvoker {
    public PresenterCaptchaCreateAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The three slots run in the order presenter, VerifyData, join point, exceptions
        // propagate, and null is returned.
        ImgoLoginPresenter.requestCaptchaCreate((ImgoLoginPresenter) state[0], (VerifyData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
