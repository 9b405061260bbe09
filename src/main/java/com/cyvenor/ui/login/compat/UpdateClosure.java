/*
 * Closure for LoginUtil.update that passes the UserLoginEntity in state[0] and the JoinPoint in
 * state[1] to updateUserData and then returns null.
 */
package com.cyvenor.ui.login.compat;

import com.rallerel.imgo.net.entity.UserLoginEntity;

public class UpdateClosure extends org.aspectj.runtime.internal.AroundClosure {
    public UpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LoginUtil.updateUserData((UserLoginEntity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
