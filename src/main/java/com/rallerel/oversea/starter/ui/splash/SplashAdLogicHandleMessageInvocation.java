/*
 * Calls SplashAdLogic.onTimeOutMessage with the logic from state[0], the Message from state[1] and
 * the JoinPoint from state[2]; run returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class SplashAdLogicHandleMessageInvocation extends JoinPointInvoker {

    public SplashAdLogicHandleMessageInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SplashAdLogic.onTimeOutMessage((SplashAdLogic) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
