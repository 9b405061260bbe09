/*
 * Forwards the captured adapter, holder, int, comment and JoinPoint to
 * HostCommentListAdapter.deleteCommentBody and returns null.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HostCommentDeleteClosure extends AroundClosure {
    public HostCommentDeleteClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 2 holds the int boxed as an Object, so Conversions.intValue unboxes it; any other
        // slot order fails here with a ClassCastException.
        HostCommentListAdapter.deleteCommentBody((HostCommentListAdapter) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (CommentEntity.Data.Comment) state[3], (JoinPoint) state[4]);
        return null;
    }
}
