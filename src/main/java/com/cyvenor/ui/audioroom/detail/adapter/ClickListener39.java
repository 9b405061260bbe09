/*
 * Forwards a click on a comment row to the adapter's item click listener with the fixed code 8,
 * plus a last argument that depends on the comment's isTop state.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class ClickListener39 implements View.OnClickListener {
    final HostCommentListAdapter adapter;
    final CommentEntity.Data.Comment comment;
    /**
     * Position captured at construction, passed through unchanged.
     */
    final int position;
    final CommonViewHolder viewHolder;

    ClickListener39(HostCommentListAdapter adapter, CommonViewHolder commonViewHolder, int position, CommentEntity.Data.Comment comment) {
        this.adapter = adapter;
        this.viewHolder = commonViewHolder;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // isTop() is read at click time rather than at construction, so if the same comment object
        // changes after binding, the flag follows it: isTop() true sends 0, false sends 1.
        if (this.adapter.itemClickListener != null) {
            // last argument is 1 when the comment is not pinned yet
            this.adapter.itemClickListener.onItemClick(8, this.viewHolder, this.position, this.comment, !this.comment.isTop() ? 1 : 0);
        }
    }
}
