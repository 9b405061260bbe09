/*
 * Forwards a click to the adapter's item click listener with the fixed code 1, the captured view
 * holder and the comment.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class ClickListener35 implements View.OnClickListener {
    final HostCommentListAdapter adapter;
    final CommentEntity.Data.Comment comment;
    final CommonViewHolder viewHolder;

    /**
     * Unlike the listeners that take a row position, this one keeps none.
     */
    ClickListener35(HostCommentListAdapter adapter, CommonViewHolder commonViewHolder, CommentEntity.Data.Comment comment) {
        this.adapter = adapter;
        this.viewHolder = commonViewHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.itemClickListener != null) {
            // 0 fills the position slot because no position is stored, and the last argument is
            // always 0 as well.
            this.adapter.itemClickListener.onItemClick(1, this.viewHolder, 0, this.comment, 0);
        }
    }
}
