/*
 * Replays ImgoLoginFragmentMailCode.showMailAddress with the fragment and JoinPoint captured at
 * construction.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeShowMailAddressAdvice extends JoinPointInvoker {
    public MailCodeShowMailAddressAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // The return value is always null, so callers get no result from showMailAddress.
        ImgoLoginFragmentMailCode.showMailAddress((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
