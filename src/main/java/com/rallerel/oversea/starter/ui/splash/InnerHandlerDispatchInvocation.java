/*
 * Calls SplashAdLogic.InnerHandler.dispatchMessage with the handler, Message and JoinPoint held in
 * state slots 0 to 2. Because run declares Throwable, anything dispatchMessage throws reaches
 * run's caller unchanged.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class InnerHandlerDispatchInvocation extends JoinPointInvoker {

    public InnerHandlerDispatchInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SplashAdLogic.InnerHandler.dispatchMessage((SplashAdLogic.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
