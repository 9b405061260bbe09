/*
 * Unpacks the adapter, holder, boxed int, comment and JoinPoint from state, calls
 * HostCommentListAdapter.replyCommentBody with them and returns null; a different array order
 * breaks the casts.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HostCommentReplyClosure extends AroundClosure {
    public HostCommentReplyClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        HostCommentListAdapter.replyCommentBody((HostCommentListAdapter) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (CommentEntity.Data.Comment) state[3], (JoinPoint) state[4]);
        return null;
    }
}
