/*
 * Reports a tap to the item listener as action code 8, with the row's holder, position and
 * comment, and a flag taken from the comment.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$39 implements View.OnClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * This is the position at the time the listener was created.
     */
    final /* synthetic */ int val$position;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$39(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final int val$position, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$position = val$position;
        this.val$comment = val$comment;
    }

    @Override
    public void onClick(final View view) {
        // The call is skipped when no listener is set.
        if (this$0.itemListener != null) {
            // The flag is the inverse of isTop(), so a comment where isTop() is true sends 0 and
            // any other comment sends 1.
            this$0.itemListener.onItemClick(8, val$viewHolder, val$position, val$comment, val$comment.isTop() ? 0 : 1);
        }
    }
}
