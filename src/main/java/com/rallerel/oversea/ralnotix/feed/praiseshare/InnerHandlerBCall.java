package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

/**
 * Calls InnerHandler.dispatchMessage with the handler, the Message and the join point. f declares
 * Throwable.
 */
public class InnerHandlerBCall extends b80.a_2 {

    public InnerHandlerBCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        RalnotixDoubleClickListener.InnerHandler.dispatchMessage((RalnotixDoubleClickListener.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }

}
