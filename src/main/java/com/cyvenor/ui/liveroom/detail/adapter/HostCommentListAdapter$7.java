/*
 * Routes a tap on a comment row to the adapter's item listener as action code 11, along with the
 * holder, the position, the comment and 0.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$7 implements View.OnClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * The position is copied at creation and stays the same even if the list is later reordered.
     */
    final /* synthetic */ int val$position;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$7(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final int val$position, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$position = val$position;
        this.val$comment = val$comment;
    }

    @Override
    public void onClick(final View view) {
        // A tap is ignored while no listener is set, and a listener attached after binding is
        // picked up at tap time.
        if (this$0.itemListener != null) {
            this$0.itemListener.onItemClick(11, val$viewHolder, val$position, val$comment, 0);
        }
    }
}
