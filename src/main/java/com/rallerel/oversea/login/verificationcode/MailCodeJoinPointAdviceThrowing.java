/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentMailCode.fillCodeBoxes and returns
 * null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeJoinPointAdviceThrowing extends JoinPointInvoker {
    public MailCodeJoinPointAdviceThrowing(Object[] args) {
        super(args);
    }

    /**
     * Nothing is caught here, so any Throwable raised by fillCodeBoxes propagates out of run.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        ImgoLoginFragmentMailCode.fillCodeBoxes((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
