/*
 * Sends a tap to the adapter's item listener as action code 2, with the holder and the comment and
 * without a row position.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$36 implements View.OnClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * Only the holder and the comment are kept, and no position is kept.
     */
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$36(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$comment = val$comment;
    }

    @Override
    public void onClick(final View view) {
        // A tap with no listener set is ignored.
        if (this$0.itemListener != null) {
            // The position slot always gets 0, whichever row was tapped.
            this$0.itemListener.onItemClick(2, val$viewHolder, 0, val$comment, 0);
        }
    }
}
