package com.cyvenor.ui.login.compat;

import android.content.Context;

/**
 * Runs startLoginActivity with state as context, boxed int, join point. The int is unboxed before
 * the call, and args are ignored.
 */
public class ShowLoginClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ShowLoginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LoginEntry.startLoginActivity((Context) state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
