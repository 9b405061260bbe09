/*
 * Replays ImgoLoginFragmentPhoneCode.initUi with four stored arguments (the fragment, a View, a
 * Bundle and a JoinPoint) and returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import android.os.Bundle;
import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeViewBundleAdvice extends JoinPointInvoker {
    public PhoneCodeViewBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // The slot order must match the parameters of initUi, so a swapped View and Bundle throws
        // ClassCastException. Any exception from initUi propagates out of run.
        ImgoLoginFragmentPhoneCode.initUi((ImgoLoginFragmentPhoneCode) captured[0], (View) captured[1], (Bundle) captured[2], (JoinPoint) captured[3]);
        return null;
    }
}
