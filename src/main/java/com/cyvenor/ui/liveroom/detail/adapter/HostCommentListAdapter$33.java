/*
 * Passes a long press on a comment row to the adapter's item listener with action code 12, the
 * holder, the position, the comment and 0.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$33 implements View.OnLongClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * The position is captured once, and it goes stale if items are inserted or removed above the
     * row.
     */
    final /* synthetic */ int val$position;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$33(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final int val$position, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$position = val$position;
        this.val$comment = val$comment;
    }

    @Override
    public boolean onLongClick(final View view) {
        // If no listener has been set, nothing is called.
        if (this$0.itemListener != null) {
            this$0.itemListener.onItemLongClick(12, val$viewHolder, val$position, val$comment, 0);
        }
        // The press is not consumed, so the view does not suppress any click that follows it.
        return false;
    }
}
