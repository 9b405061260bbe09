/*
 * Around-advice closure that calls CommentListFragment$12.dataBody with the callback object,
 * comment data and join point held in state slots 0 to 2. run does not use its arguments and
 * returns null.
 */
package com.cyvenor.ui.player.detail.comment;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Title: CommentListFragment12DataClosure
 */


public class CommentListFragment12DataClosure extends AroundClosure {
    public CommentListFragment12DataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CommentListFragment$12.dataBody(((CommentListFragment$12) this.state[0]), ((CommentEntity.Data) this.state[1]), ((JoinPoint) this.state[2]));
        return null;    
    }
}
