/*
 * Closure the try-catch aspect runs to clear login history, passing its JoinPoint in state[0] to
 * clearLoginHistoryImpl.
 */
package com.cyvenor.ui.login.compat;

public class ClearHistoryClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ClearHistoryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LoginUtil.clearLoginHistoryImpl((org.aspectj.lang.JoinPoint) state[0]);
        return null;
    }
}
