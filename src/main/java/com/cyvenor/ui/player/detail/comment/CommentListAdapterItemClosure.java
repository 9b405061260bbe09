/*
 * Around-advice closure for CommentListAdapter.itemBody. It passes the adapter, view holder, item
 * position, comment, list and join point from fixed state slots in that order. Slot 2 holds a
 * boxed number, which Conversions.intValue unboxes. run returns null.
 */
package com.cyvenor.ui.player.detail.comment;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.widget.CommonViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

/**
 * Title: CommentListAdapterItemClosure
 */


public class CommentListAdapterItemClosure extends AroundClosure {
    public CommentListAdapterItemClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CommentListAdapter.itemBody((CommentListAdapter ) this.state[0] , (CommonViewHolder) this.state[1] , Conversions.intValue(this.state[2]), (CommentEntity.Data.Comment ) this.state[3] , (List)this.state[4] , (JoinPoint)this.state[5]);
        return null;        
    }
}
