/*
 * Forwards a click on a comment row to the adapter's item click listener, tagged with the fixed
 * code 11 and carrying the captured holder, position and comment.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class ClickListener9 implements View.OnClickListener {
    final HostCommentListAdapter adapter;
    final CommentEntity.Data.Comment comment;
    /**
     * Fixed at construction and sent unchanged with every click.
     */
    final int position;
    final CommonViewHolder viewHolder;

    ClickListener9(HostCommentListAdapter adapter, CommonViewHolder commonViewHolder, int position, CommentEntity.Data.Comment comment) {
        this.adapter = adapter;
        this.viewHolder = commonViewHolder;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.itemClickListener != null) {
            // Same code 11 and zero last argument as the other code 11 click listener in this
            // package.
            this.adapter.itemClickListener.onItemClick(11, this.viewHolder, this.position, this.comment, 0);
        }
    }
}
