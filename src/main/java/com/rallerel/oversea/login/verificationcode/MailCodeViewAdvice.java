/*
 * Forwards a stored fragment, View and JoinPoint to ImgoLoginFragmentMailCode.bindViews and
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeViewAdvice extends JoinPointInvoker {
    public MailCodeViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // The View comes from slot 1. The params argument of run is never consulted.
        ImgoLoginFragmentMailCode.bindViews((ImgoLoginFragmentMailCode) captured[0], (View) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
