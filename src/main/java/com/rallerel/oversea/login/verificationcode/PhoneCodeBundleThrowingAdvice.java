/*
 * Replays ImgoLoginFragmentPhoneCode.initData with a stored fragment, Bundle and JoinPoint, then
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeBundleThrowingAdvice extends JoinPointInvoker {
    public PhoneCodeBundleThrowingAdvice(Object[] args) {
        super(args);
    }

    /**
     * This method declares Throwable and catches nothing, so any exception from initData reaches
     * the caller of run.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        ImgoLoginFragmentPhoneCode.initData((ImgoLoginFragmentPhoneCode) captured[0], (Bundle) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
