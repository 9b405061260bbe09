/*
 * Around-advice closure that calls CommentListFragment$11.responseBody. It passes the callback
 * object, the HTTP response object, an untyped value as is, the throwable and the join point from
 * state slots 0 to 4. run returns null.
 */
package com.cyvenor.ui.player.detail.comment;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Title: CommentListFragment11ResponseClosure
 */


public class CommentListFragment11ResponseClosure extends AroundClosure {
    public CommentListFragment11ResponseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CommentListFragment$11.responseBody(((CommentListFragment$11) this.state[0]), ((HttpResponseObject) this.state[1]), this.state[2], ((Throwable) this.state[3]), ((JoinPoint) this.state[4]));
        return null;    
    }
}
