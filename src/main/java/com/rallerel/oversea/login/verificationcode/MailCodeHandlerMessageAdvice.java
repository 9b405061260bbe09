/*
 * Replays InnerHandler.dispatchMessage with four stored arguments: the handler, its owning
 * fragment, the Message and the JoinPoint.
 */
package com.rallerel.oversea.login.verificationcode;

import android.os.Message;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MailCodeHandlerMessageAdvice extends JoinPointInvoker {
    public MailCodeHandlerMessageAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // The handler and the fragment travel as separate slots because dispatchMessage is called
        // statically and takes both explicitly. The params argument of run goes unused.
        ImgoLoginFragmentMailCode.InnerHandler.dispatchMessage((ImgoLoginFragmentMailCode.InnerHandler) captured[0], (ImgoLoginFragmentMailCode) captured[1], (Message) captured[2], (JoinPoint) captured[3]);
        return null;
    }
}
