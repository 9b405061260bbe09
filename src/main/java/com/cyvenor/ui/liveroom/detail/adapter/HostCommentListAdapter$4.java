/*
 * Gives a long press on a comment row to the adapter's item listener as action code 12, with the
 * holder, the position, the comment and a last argument of 0.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$4 implements View.OnLongClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * The position is frozen at creation, and later moves of the row are not reflected.
     */
    final /* synthetic */ int val$position;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$4(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final int val$position, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$position = val$position;
        this.val$comment = val$comment;
    }

    @Override
    public boolean onLongClick(final View view) {
        // Without a listener, the press has no effect.
        if (this$0.itemListener != null) {
            this$0.itemListener.onItemLongClick(12, val$viewHolder, val$position, val$comment, 0);
        }
        // False leaves the event unconsumed, so the view's own click handling can still run.
        return false;
    }
}
