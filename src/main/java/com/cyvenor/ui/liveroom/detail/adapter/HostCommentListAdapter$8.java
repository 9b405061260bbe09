/*
 * Hands a long press on a comment row to the item listener as action code 12, with the holder, the
 * position, the comment and a closing 0.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$8 implements View.OnLongClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * The position is fixed when the listener is made, so it can go stale after rows shift.
     */
    final /* synthetic */ int val$position;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$8(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final int val$position, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$position = val$position;
        this.val$comment = val$comment;
    }

    @Override
    public boolean onLongClick(final View view) {
        // When no listener is present, the press is discarded.
        if (this$0.itemListener != null) {
            this$0.itemListener.onItemLongClick(12, val$viewHolder, val$position, val$comment, 0);
        }
        // Leaving the press unconsumed allows the view's normal click handling to proceed.
        return false;
    }
}
