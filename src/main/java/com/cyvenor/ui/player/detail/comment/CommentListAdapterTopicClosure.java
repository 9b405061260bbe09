/*
 * Around-advice closure that calls CommentListAdapter.topicBody with the adapter, view holder,
 * topic list entity and join point, taken from state slots 0 to 3 in that order. run ignores its
 * argument and returns null.
 */
package com.cyvenor.ui.player.detail.comment;

import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.rallerel.player.widget.CommonViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Title: CommentListAdapterTopicClosure
 */


public class CommentListAdapterTopicClosure extends AroundClosure {
    public CommentListAdapterTopicClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CommentListAdapter.topicBody((CommentListAdapter ) this.state[0] , (CommonViewHolder) this.state[1] , (FantuanTopicListEntity ) this.state[2] , (JoinPoint)this.state[3]);
        return null;        
    }
}
