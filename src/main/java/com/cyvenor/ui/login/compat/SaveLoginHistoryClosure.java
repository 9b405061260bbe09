/*
 * Closure that calls ImgoLoginDataProvider.storeLoginHistory with the LoginDetail in state[0] and
 * the JoinPoint in state[1], and then returns null.
 */
package com.cyvenor.ui.login.compat;

import com.cyvenor.ui.login.bean.LoginDetail;

public class SaveLoginHistoryClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SaveLoginHistoryClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        ImgoLoginDataProvider.storeLoginHistory((LoginDetail) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
