/*
 * Replays ImgoLoginFragmentMailCode.requestLoginMailMessage for a stored fragment and JoinPoint.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeRequestLoginMailAdvice extends JoinPointInvoker {
    public MailCodeRequestLoginMailAdvice(Object[] args) {
        super(args);
    }

    /**
     * This method is declared to throw Throwable, and any failure in requestLoginMailMessage
     * leaves run uncaught before it can return null.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        ImgoLoginFragmentMailCode.requestLoginMailMessage((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
