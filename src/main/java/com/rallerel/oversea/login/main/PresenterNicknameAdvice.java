/*
 * Forwards a stored presenter, UserInfo and join point to
 * ImgoLoginPresenter.requestNicknameIfMissing when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import com.rallerel.oversea.login_api.entity.UserInfo;

import org.aspectj.lang.JoinPoint;

public class PresenterNicknameAdvice extends JoinPointInvoker {
    public PresenterNicknameAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The UserInfo in slot 1 is passed on as it is, and args is ignored.
        ImgoLoginPresenter.requestNicknameIfMissing((ImgoLoginPresenter) state[0], (UserInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
