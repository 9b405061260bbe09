/*
 * Runs the HostCommentListAdapter.bindItem body from the adapter, view holder, boxed int, comment
 * and join point captured in the closure's state array.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that runs the woven comment item binding body of {@link HostCommentListAdapter}.
 */
public class HostCommentListItemCall extends AroundClosure
{
    public HostCommentListItemCall(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        // The argument passed to run is ignored, and the casts rely on the order in which the
        // state array was filled. The result is always null.
        HostCommentListAdapter.bindItem((HostCommentListAdapter) state[0], (ViewHolder) state[1],
                Conversions.intValue(state[2]), (CommentEntity.Data.Comment) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
