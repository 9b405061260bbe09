/*
 * Unpacks six state slots and passes them to HostCommentListAdapter.setUIBody: the adapter, the
 * holder, the boxed int, the comment, the payload List and the JoinPoint. run returns null.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HostCommentPayloadClosure extends AroundClosure {
    public HostCommentPayloadClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        // The List is cast raw, so its element type is not checked here.
        HostCommentListAdapter.setUIBody((HostCommentListAdapter) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (CommentEntity.Data.Comment) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
