/*
 * Forwards a stored fragment, Bundle and JoinPoint to ImgoLoginFragmentPhoneCode.restoreArguments
 * and returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeBundleAdvice extends JoinPointInvoker {
    public PhoneCodeBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // A null Bundle in slot 1 survives the cast and is handed on as null.
        ImgoLoginFragmentPhoneCode.restoreArguments((ImgoLoginFragmentPhoneCode) captured[0], (Bundle) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
