/*
 * Closure the try-catch aspect runs for LoginUtil.logout, passing its only state entry, the
 * JoinPoint, to performLogout.
 */
package com.cyvenor.ui.login.compat;

public class LogoutClosure extends org.aspectj.runtime.internal.AroundClosure {
    public LogoutClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LoginUtil.performLogout((org.aspectj.lang.JoinPoint) state[0]);
        return null;
    }
}
