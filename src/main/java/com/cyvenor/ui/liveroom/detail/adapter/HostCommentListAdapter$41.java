/*
 * Passes a long press to the adapter's item listener with action code 12 and the row's holder,
 * position and comment, followed by 0.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$41 implements View.OnLongClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * The position is taken when the listener was built, so a shifted row still reports its old
     * position.
     */
    final /* synthetic */ int val$position;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$41(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final int val$position, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$position = val$position;
        this.val$comment = val$comment;
    }

    @Override
    public boolean onLongClick(final View view) {
        // No call is made while no listener is attached.
        if (this$0.itemListener != null) {
            this$0.itemListener.onItemLongClick(12, val$viewHolder, val$position, val$comment, 0);
        }
        // Returning false means the long press is not claimed here.
        return false;
    }
}
