/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentMailCode.releaseResources and
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeReleaseResourcesAdvice extends JoinPointInvoker {
    public MailCodeReleaseResourcesAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Only slots 0 and 1 are read, so any extra entries in the array are ignored.
        ImgoLoginFragmentMailCode.releaseResources((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
