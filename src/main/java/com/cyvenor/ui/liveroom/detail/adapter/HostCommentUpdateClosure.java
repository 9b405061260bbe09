/*
 * Feeds the five captured values (adapter, holder, boxed int, comment, JoinPoint) into
 * HostCommentListAdapter.updateCommentBody and returns null; the slot order is fixed by the casts.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HostCommentUpdateClosure extends AroundClosure {
    public HostCommentUpdateClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        HostCommentListAdapter.updateCommentBody((HostCommentListAdapter) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (CommentEntity.Data.Comment) state[3], (JoinPoint) state[4]);
        return null;
    }
}
