/*
 * Sends a tap to the adapter's item listener as action code 1, carrying the holder and the comment
 * but no row position.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$35 implements View.OnClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$35(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$comment = val$comment;
    }

    @Override
    public void onClick(final View view) {
        // Nothing happens until a listener is set.
        if (this$0.itemListener != null) {
            // The position argument is always 0 here, whatever row was tapped, since no position
            // is captured.
            this$0.itemListener.onItemClick(1, val$viewHolder, 0, val$comment, 0);
        }
    }
}
