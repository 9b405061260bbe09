/*
 * Hands a long press on a comment row to the adapter's item listener as action code 12, along with
 * the holder, the position, the comment and a trailing 0.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$3 implements View.OnLongClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * This value is fixed when the listener is built, and it is not updated if the row later
     * moves.
     */
    final /* synthetic */ int val$position;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$3(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final int val$position, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$position = val$position;
        this.val$comment = val$comment;
    }

    @Override
    public boolean onLongClick(final View view) {
        // When no listener is set, no call is made.
        if (this$0.itemListener != null) {
            this$0.itemListener.onItemLongClick(12, val$viewHolder, val$position, val$comment, 0);
        }
        // Returning false leaves the press unconsumed, so the view may still treat it as a click.
        return false;
    }
}
