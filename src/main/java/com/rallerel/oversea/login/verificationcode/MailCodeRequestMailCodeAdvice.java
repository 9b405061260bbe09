/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentMailCode.requestMailCodeAction and
 * returns null once the call completes.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeRequestMailCodeAdvice extends JoinPointInvoker {
    public MailCodeRequestMailCodeAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // An array with fewer than two entries throws ArrayIndexOutOfBoundsException before the
        // call is made.
        ImgoLoginFragmentMailCode.requestMailCodeAction((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
