/*
 * Forwards a stored presenter, UserInfo and join point to ImgoLoginPresenter.onUserInfoUpdated
 * when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;

public class PresenterUserInfoUpdatedAdvice extends JoinPointInvoker {
    public PresenterUserInfoUpdatedAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The slot order is presenter, UserInfo, join point, and because the target is void, null
        // is the result.
        ImgoLoginPresenter.onUserInfoUpdated((ImgoLoginPresenter) state[0], (UserInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
