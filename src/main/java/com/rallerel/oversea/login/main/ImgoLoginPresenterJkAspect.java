package com.rallerel.oversea.login.main;

import account.LoginContract;

import org.aspectj.lang.JoinPoint;

import y00.a_2;

// AspectJ around-closure that runs the woven body of ImgoLoginPresenter.handleLoginResult
public class ImgoLoginPresenterJkAspect extends a_2 {
    public ImgoLoginPresenterJkAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the presenter, the LoginResult, and then the join point, matching the woven
     * call.
     */
    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        ImgoLoginPresenter.handleLoginResult_aroundBody((ImgoLoginPresenter) state[0], (LoginContract.LoginResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
