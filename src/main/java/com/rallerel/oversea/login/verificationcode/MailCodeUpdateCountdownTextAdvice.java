/*
 * Replays ImgoLoginFragmentMailCode.updateCountdownText for the fragment and JoinPoint held in the
 * stored array.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeUpdateCountdownTextAdvice extends JoinPointInvoker {
    public MailCodeUpdateCountdownTextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // The array is read from this.args afresh on each run, so repeated runs repeat the call
        // with whatever it currently holds.
        ImgoLoginFragmentMailCode.updateCountdownText((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
