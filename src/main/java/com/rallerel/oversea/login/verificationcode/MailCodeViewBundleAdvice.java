/*
 * Replays ImgoLoginFragmentMailCode.setupUi with four stored arguments: the fragment, a View, a
 * Bundle and a JoinPoint.
 */
package com.rallerel.oversea.login.verificationcode;

import android.os.Bundle;
import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeViewBundleAdvice extends JoinPointInvoker {
    public MailCodeViewBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // The slot order matches the parameters of setupUi, so swapping the View and the Bundle
        // throws ClassCastException. Failures propagate, since run declares Throwable.
        ImgoLoginFragmentMailCode.setupUi((ImgoLoginFragmentMailCode) captured[0], (View) captured[1], (Bundle) captured[2], (JoinPoint) captured[3]);
        return null;
    }
}
