/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentMailCode.clearCodeBoxes and returns
 * null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeJoinPointAdvice extends JoinPointInvoker {
    public MailCodeJoinPointAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Slot 0 must hold the fragment and slot 1 the JoinPoint, or a cast fails.
        ImgoLoginFragmentMailCode.clearCodeBoxes((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
