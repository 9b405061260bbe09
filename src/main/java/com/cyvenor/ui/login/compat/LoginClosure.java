/*
 * Closure the try-catch aspect runs for LoginUtil.login: it passes the UserInfo in state[0] and
 * the JoinPoint in state[1] to saveUserInfo and returns null.
 */
package com.cyvenor.ui.login.compat;

import com.rallerel.imgo.entity.UserInfo;

public class LoginClosure extends org.aspectj.runtime.internal.AroundClosure {
    public LoginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LoginUtil.saveUserInfo((UserInfo) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
