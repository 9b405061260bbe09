/*
 * Forwards a stored activity, int and join point to ImgoLoginActivity.switchToPage when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivitySwitchPageAdvice extends JoinPointInvoker {
    public ActivitySwitchPageAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 goes through ArgConverter.toInt, and because invoke declares Throwable, the
        // target's exceptions pass upward.
        ImgoLoginActivity.switchToPage((ImgoLoginActivity) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
