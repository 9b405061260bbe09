/*
 * Forwards a tap on a comment row to the adapter's item listener as action code 11, with the
 * holder, the bound position, the comment and 0.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$9 implements View.OnClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * The position is captured once when this listener is created.
     */
    final /* synthetic */ int val$position;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$9(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final int val$position, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$position = val$position;
        this.val$comment = val$comment;
    }

    @Override
    public void onClick(final View view) {
        // The listener is looked up on each tap, and nothing is called while it is null.
        if (this$0.itemListener != null) {
            this$0.itemListener.onItemClick(11, val$viewHolder, val$position, val$comment, 0);
        }
    }
}
