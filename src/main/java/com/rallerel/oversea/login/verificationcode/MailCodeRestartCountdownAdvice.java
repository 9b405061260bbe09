/*
 * Replays ImgoLoginFragmentMailCode.restartCountdown from a stored fragment and JoinPoint, always
 * returning null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeRestartCountdownAdvice extends JoinPointInvoker {
    public MailCodeRestartCountdownAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        // The arguments come from the inherited args array, not from params.
        Object[] captured = this.args;
        ImgoLoginFragmentMailCode.restartCountdown((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
