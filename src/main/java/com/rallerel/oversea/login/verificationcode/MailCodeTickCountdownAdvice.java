/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentMailCode.tickCountdown and returns
 * null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeTickCountdownAdvice extends JoinPointInvoker {
    public MailCodeTickCountdownAdvice(Object[] args) {
        super(args);
    }

    /**
     * This method declares Throwable and catches nothing, so anything tickCountdown throws
     * propagates out of run.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        ImgoLoginFragmentMailCode.tickCountdown((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
