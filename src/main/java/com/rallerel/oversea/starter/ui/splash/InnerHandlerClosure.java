/*
 * Calls InnerHandler.handleInnerMessage with the handler from state slot 0, the Message from slot
 * 1 and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class InnerHandlerClosure extends AdviceBase {

    public InnerHandlerClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        SplashAdLogic.InnerHandler innerHandler = (SplashAdLogic.InnerHandler) this.state[0];
        Message msg = (Message) this.state[1];
        // Any Throwable from the target propagates to the caller, because run declares throws
        // Throwable.
        SplashAdLogic.InnerHandler.handleInnerMessage(innerHandler, msg, (JoinPoint) this.state[2]);
        return null;
    }

}
