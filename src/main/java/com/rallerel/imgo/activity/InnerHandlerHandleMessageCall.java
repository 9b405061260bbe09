/*
 * Lets AspectJ around advice proceed into SplashActivity.InnerHandler.dispatchHandleMessage. run
 * ignores its args and replays the handler, Message and join point held in state.
 */
package com.rallerel.imgo.activity;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InnerHandlerHandleMessageCall extends AroundClosure {

    public InnerHandlerHandleMessageCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        com.rallerel.imgo.activity.SplashActivity.InnerHandler ajc$this = (com.rallerel.imgo.activity.SplashActivity.InnerHandler) objs[0];
        Message msg = (Message) objs[1];
        JoinPoint joinPoint = (JoinPoint) objs[2];
        // State slots 0 to 2 must hold the handler, the message and the join point in that order,
        // or the casts above throw ClassCastException.
        SplashActivity.InnerHandler.dispatchHandleMessage(ajc$this, msg, joinPoint);
        return null;
    }

}
