/*
 * Forwards a stored fragment and join point to ImgoLoginFragmentMail.handleLoginClicked when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MailFragmentLoginClickAdvice extends JoinPointInvoker {
    public MailFragmentLoginClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Only the state slots are read, and the args array plays no part.
        ImgoLoginFragmentMail.handleLoginClicked((ImgoLoginFragmentMail) state[0], (JoinPoint) state[1]);
        return null;
    }
}
