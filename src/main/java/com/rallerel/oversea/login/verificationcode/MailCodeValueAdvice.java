/*
 * Forwards a stored fragment, a boxed value and a JoinPoint to
 * ImgoLoginFragmentMailCode.setSubmitEnabledStyle, then returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeValueAdvice extends JoinPointInvoker {
    public MailCodeValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Slot 1 goes through ArgConverter.unbox rather than a direct cast, unlike slots 0 and 2.
        ImgoLoginFragmentMailCode.setSubmitEnabledStyle((ImgoLoginFragmentMailCode) captured[0], ArgConverter.unbox(captured[1]), (JoinPoint) captured[2]);
        return null;
    }
}
