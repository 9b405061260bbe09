/*
 * Replays a call to ImgoLoginFragmentMailCode.initData from a stored argument array, always
 * returning null.
 */
package com.rallerel.oversea.login.verificationcode;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeBundleAdvice extends JoinPointInvoker {
    public MailCodeBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // Slot order is fixed: fragment, then Bundle, then JoinPoint. The params argument of run
        // is ignored.
        ImgoLoginFragmentMailCode.initData((ImgoLoginFragmentMailCode) captured[0], (Bundle) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
