/*
 * Forwards a stored fragment and join point to ImgoLoginFragmentMobile.forgetPasswordAction when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MobileFragmentForgetPasswordAdvice extends JoinPointInvoker {
    public MobileFragmentForgetPasswordAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Exceptions from the target propagate, because invoke declares Throwable.
        ImgoLoginFragmentMobile.forgetPasswordAction((ImgoLoginFragmentMobile) state[0], (JoinPoint) state[1]);
        return null;
    }
}
