/*
 * Handles a tap on one comment row by passing the held adapter, view holder, row position and
 * comment to the adapter's item listener with the code 10.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$27 implements View.OnClickListener {
    final HostCommentListAdapter this$0;
    final CommonViewHolder val$holder;
    final int val$position;
    final CommentEntity.Data.Comment val$comment;

    HostCommentListAdapter$27(HostCommentListAdapter adapter, CommonViewHolder holder, int position, CommentEntity.Data.Comment comment) {
        this.this$0 = adapter;
        this.val$holder = holder;
        this.val$position = position;
        this.val$comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The tap has no effect while no item listener is set; the final argument is always 0.
        if(this.this$0.itemListener != null) {
            this.this$0.itemListener.onItemClick(10, this.val$holder, this.val$position, this.val$comment, 0);
        }

    }
}
