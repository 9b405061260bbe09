/*
 * Replays dispatchLoginResult from a three-slot captured array: the presenter, a
 * LoginContract.LoginResult, and the join point last.
 */
package com.rallerel.oversea.login.main;

import account.LoginContract;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginPresenter.dispatchLoginResult
public class ImgoLoginPresenterJkDAspect extends AroundClosure {
    public ImgoLoginPresenterJkDAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Arguments are cast by index from state, and args is not read. Null is returned because
        // no result is passed back.
        ImgoLoginPresenter.dispatchLoginResult_aroundBody((ImgoLoginPresenter) state[0], (LoginContract.LoginResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
