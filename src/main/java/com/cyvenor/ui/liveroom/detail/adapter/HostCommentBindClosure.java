/*
 * Calls HostCommentListAdapter.bindCommentBody with the adapter, view holder, comment and
 * JoinPoint, cast in that order from state, which AroundClosure fills from the constructor array;
 * run then returns null.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostCommentBindClosure extends AroundClosure {
    public HostCommentBindClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        HostCommentListAdapter.bindCommentBody((HostCommentListAdapter) state[0], (CommonViewHolder) state[1], (CommentEntity.Data.Comment) state[2], (JoinPoint) state[3]);
        return null;
    }
}
