/*
 * Forwards a stored fragment and join point to ImgoLoginFragmentMail.handleForgetClicked when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MailFragmentForgetClickAdvice extends JoinPointInvoker {
    public MailFragmentForgetClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Because invoke declares Throwable, the target's exceptions propagate, and the result is
        // always null.
        ImgoLoginFragmentMail.handleForgetClicked((ImgoLoginFragmentMail) state[0], (JoinPoint) state[1]);
        return null;
    }
}
