/*
 * Passes the presenter, VerifyRecord and JoinPoint from state slots 0, 1 and 2 to
 * ImgoLoginPresenter.openAbnormalLoginPage. Run declares no checked exceptions and returns null.
 */
package com.rallerel.oversea.login.main;

import app.login.verify.VerifyRecord;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PresenterDataVoidCall extends JoinPointInvoker {
    public PresenterDataVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginPresenter.openAbnormalLoginPage((ImgoLoginPresenter) state[0], (VerifyRecord) state[1], (JoinPoint) state[2]);
        return null;
    }
}
