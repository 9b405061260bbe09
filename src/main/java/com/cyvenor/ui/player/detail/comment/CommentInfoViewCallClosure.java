/*
 * Around-advice closure that runs CommentInfoView.callBody with the view and join point stored in
 * its state array, and returns that call's result.
 */
package com.cyvenor.ui.player.detail.comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Title: CommentInfoViewCallClosure
 */


public class CommentInfoViewCallClosure extends AroundClosure {
    public CommentInfoViewCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        return CommentInfoView.callBody((CommentInfoView ) this.state[0] , (JoinPoint)this.state[1]);
    }
}
