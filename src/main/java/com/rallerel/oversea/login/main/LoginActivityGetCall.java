/*
 * Returns ImgoLoginActivity.evaluateState for the activity in state slot 0 and the JoinPoint in
 * slot 1, passing the value through ArgConverter.box so it fits the Object return type.
 */
package com.rallerel.oversea.login.main;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoginActivityGetCall extends JoinPointInvoker {
    public LoginActivityGetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(ImgoLoginActivity.evaluateState((ImgoLoginActivity) state[0], (JoinPoint) state[1]));
    }
}
