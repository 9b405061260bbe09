/*
 * Forwards a stored activity, Bundle, flag and join point to ImgoLoginActivity.saveOutState when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivitySaveOutStateAdvice extends JoinPointInvoker {
    public ActivitySaveOutStateAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The four slots have a fixed order, and the flag sits in slot 2, after the Bundle.
        ImgoLoginActivity.saveOutState((ImgoLoginActivity) state[0], (Bundle) state[1], ArgConverter.toBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
