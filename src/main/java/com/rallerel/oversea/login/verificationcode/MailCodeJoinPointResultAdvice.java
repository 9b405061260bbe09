/*
 * Unlike most invokers in this package, this one returns the value of
 * ImgoLoginFragmentMailCode.readCodeInputText for a stored fragment and JoinPoint.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeJoinPointResultAdvice extends JoinPointInvoker {
    public MailCodeJoinPointResultAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Whatever readCodeInputText yields, including null, is handed back unchanged as the
        // result of run.
        return ImgoLoginFragmentMailCode.readCodeInputText((ImgoLoginFragmentMailCode) captured[0], (JoinPoint) captured[1]);
    }
}
