/*
 * Closure that replays the handleMessage body of DropToast.InnerHandler with the captured handler,
 * the Android Message and the join point, and returns null.
 */
package com.rallerel.player.control.view;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

public class InnerHandlerMessageClosure extends org.aspectj.runtime.internal.AroundClosure {

    public InnerHandlerMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the handler itself, not the outer DropToast, so the cast is to the nested
        // type.
        DropToast.InnerHandler.handleMessageBody((DropToast.InnerHandler) this.state[0], (Message) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
