/*
 * Around-advice closure for CommentListAdapter.commentBody. run unpacks the adapter, comment and
 * join point from the state array by position, ignores its own argument, and returns null.
 */
package com.cyvenor.ui.player.detail.comment;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Title: CommentListAdapterCommentClosure
 */


public class CommentListAdapterCommentClosure extends AroundClosure {
    public CommentListAdapterCommentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CommentListAdapter.commentBody((CommentListAdapter ) this.state[0] , (CommentEntity.Data.Comment ) this.state[1] , (JoinPoint)this.state[2]);
        return null;        
    }
}
