/*
 * Calls ImgoLoginActivity.applyValue with the activity from state slot 0, the slot 1 entry passed
 * through ArgConverter.unbox, and the JoinPoint from slot 2. It then returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoginActivityEventCall extends JoinPointInvoker {
    public LoginActivityEventCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginActivity.applyValue((ImgoLoginActivity) state[0], ArgConverter.unbox(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
