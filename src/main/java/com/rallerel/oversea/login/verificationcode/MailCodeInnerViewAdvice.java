/*
 * Runs BackClickListener.onClickBody for a stored listener, the clicked View and a JoinPoint, then
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeInnerViewAdvice extends JoinPointInvoker {
    public MailCodeInnerViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // The listener instance sits in slot 0 and is passed explicitly, because onClickBody is
        // called statically.
        ImgoLoginFragmentMailCode.BackClickListener.onClickBody((ImgoLoginFragmentMailCode.BackClickListener) captured[0], (View) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
