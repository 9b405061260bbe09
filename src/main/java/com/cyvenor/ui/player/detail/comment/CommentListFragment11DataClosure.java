/*
 * Around-advice closure that calls CommentListFragment$11.dataBody with the callback object,
 * comment data and join point held in state slots 0 to 2. run does not use its arguments and
 * returns null.
 */
package com.cyvenor.ui.player.detail.comment;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Title: CommentListFragment11DataClosure
 */


public class CommentListFragment11DataClosure extends AroundClosure {
    public CommentListFragment11DataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CommentListFragment$11.dataBody(((CommentListFragment$11) this.state[0]), ((CommentEntity.Data) this.state[1]), ((JoinPoint) this.state[2]));
        return null;    
    }
}
