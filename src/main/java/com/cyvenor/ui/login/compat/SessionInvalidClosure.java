/*
 * Closure for LoginUtil.sessionInvalid: it takes the activity, the message, the boxed int code and
 * the JoinPoint from state in that order, unboxes the code and calls showSessionInvalidDialog.
 */
package com.cyvenor.ui.login.compat;

import android.app.Activity;

public class SessionInvalidClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SessionInvalidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LoginUtil.showSessionInvalidDialog((Activity) state[0], (String) state[1], org.aspectj.runtime.internal.Conversions.intValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
