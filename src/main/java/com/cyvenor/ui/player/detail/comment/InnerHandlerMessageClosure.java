/*
 * Around-advice closure that runs CommentInfoView.InnerHandler.handleMessageBody with the handler,
 * the Message and the join point taken from state slots 0 to 2. run ignores its argument and
 * returns null.
 */
package com.cyvenor.ui.player.detail.comment;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Title: InnerHandlerMessageClosure
 */


public class InnerHandlerMessageClosure extends AroundClosure {
    public InnerHandlerMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CommentInfoView.InnerHandler.handleMessageBody((CommentInfoView.InnerHandler ) this.state[0] , (Message) this.state[1] , (JoinPoint)this.state[2]);
        return null;
    }
}
