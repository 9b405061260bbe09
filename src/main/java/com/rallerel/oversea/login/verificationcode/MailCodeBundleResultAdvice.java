/*
 * Forwards the stored fragment, Bundle and JoinPoint to ImgoLoginFragmentMailCode.readArguments
 * and returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeBundleResultAdvice extends JoinPointInvoker {
    public MailCodeBundleResultAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Each cast is checked only when run executes, so a slot holding another type fails here
        // with ClassCastException.
        ImgoLoginFragmentMailCode.readArguments((ImgoLoginFragmentMailCode) captured[0], (Bundle) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
