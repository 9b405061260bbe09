/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentMailCode.showKeyboard and returns
 * null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeShowKeyboardAdvice extends JoinPointInvoker {
    public MailCodeShowKeyboardAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Slot 0 is cast to the fragment type, so a different object there throws
        // ClassCastException.
        ImgoLoginFragmentMailCode.showKeyboard((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
