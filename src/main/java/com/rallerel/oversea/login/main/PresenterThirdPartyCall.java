/*
 * Hands the presenter, ThirdPartyLoginProvider and JoinPoint from state slots 0, 1 and 2 to
 * ImgoLoginPresenter.switchThirdPartyLogin. Any Throwable it raises propagates uncaught, and run
 * returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.login.thirdparty.ThirdPartyLoginProvider;

import org.aspectj.lang.JoinPoint;

public class PresenterThirdPartyCall extends JoinPointInvoker {
    public PresenterThirdPartyCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPresenter.switchThirdPartyLogin((ImgoLoginPresenter) state[0], (ThirdPartyLoginProvider) state[1], (JoinPoint) state[2]);
        return null;
    }
}
