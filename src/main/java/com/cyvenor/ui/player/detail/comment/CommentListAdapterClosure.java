/*
 * Around-advice closure that runs CommentListAdapter.adapterBody with the adapter and join point
 * saved in its state. run ignores its argument array and returns null.
 */
package com.cyvenor.ui.player.detail.comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Title: CommentListAdapterClosure
 */


public class CommentListAdapterClosure extends AroundClosure {
    public CommentListAdapterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CommentListAdapter.adapterBody((CommentListAdapter ) this.state[0] , (JoinPoint)this.state[1]);
        return null;
    }
}
