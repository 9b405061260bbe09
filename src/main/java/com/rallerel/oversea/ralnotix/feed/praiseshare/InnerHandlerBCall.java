package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls InnerHandler.dispatchMessage with the handler, the Message and the join point. run declares
 * Throwable.
 */
public class InnerHandlerBCall extends AroundClosure {

    public InnerHandlerBCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixDoubleClickListener.InnerHandler.dispatchMessage((RalnotixDoubleClickListener.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }

}
