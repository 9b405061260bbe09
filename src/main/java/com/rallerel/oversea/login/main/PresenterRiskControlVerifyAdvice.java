/*
 * Forwards a stored presenter, VerifyData and join point to
 * ImgoLoginPresenter.requestRiskControlVerify when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import com.rallerel.oversea.login.bean.VerifyData;

import org.aspectj.lang.JoinPoint;

public class PresenterRiskControlVerifyAdvice extends JoinPointInvoker {
    public PresenterRiskControlVerifyAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 must hold a VerifyData or null, and exceptions from the target propagate.
        ImgoLoginPresenter.requestRiskControlVerify((ImgoLoginPresenter) state[0], (VerifyData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
