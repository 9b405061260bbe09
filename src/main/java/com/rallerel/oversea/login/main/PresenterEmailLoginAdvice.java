/*
 * Forwards a stored presenter, ReqParamMailLogin and join point to
 * ImgoLoginPresenter.requestEmailLogin when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import params.ReqParamMailLogin;

import org.aspectj.lang.JoinPoint;

public class PresenterEmailLoginAdvice extends JoinPointInvoker {
    public PresenterEmailLoginAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The request parameter object is taken from slot 1, and args is not read.
        ImgoLoginPresenter.requestEmailLogin((ImgoLoginPresenter) state[0], (ReqParamMailLogin) state[1], (JoinPoint) state[2]);
        return null;
    }
}
