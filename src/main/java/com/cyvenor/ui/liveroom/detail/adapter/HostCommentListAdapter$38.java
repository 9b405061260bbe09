/*
 * Forwards a tap on a comment row to the item listener as action code 12, the same code that the
 * long-press handlers send, with holder, position, comment and 0.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$38 implements View.OnClickListener {
    final /* synthetic */ HostCommentListAdapter this$0;
    final /* synthetic */ CommonViewHolder val$viewHolder;
    /**
     * The position is captured when the listener is made and is not refreshed afterwards.
     */
    final /* synthetic */ int val$position;
    final /* synthetic */ CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$38(final HostCommentListAdapter this$0, final CommonViewHolder val$viewHolder, final int val$position, final CommentEntity.Data.Comment val$comment) {
        this.this$0 = this$0;
        this.val$viewHolder = val$viewHolder;
        this.val$position = val$position;
        this.val$comment = val$comment;
    }

    @Override
    public void onClick(final View view) {
        // The tap is skipped while no listener is set.
        if (this$0.itemListener != null) {
            this$0.itemListener.onItemClick(12, val$viewHolder, val$position, val$comment, 0);
        }
    }
}
