/*
 * Click listener that keeps the adapter, holder, position and comment. A click reports code 8 to
 * the adapter's itemClickListener, with a last argument derived from the comment's top flag.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$39 implements View.OnClickListener {
    final HostCommentListAdapter adapter;
    final ViewHolder holder;
    final int position;
    final CommentEntity.Data.Comment comment;

    HostCommentListAdapter$39(final HostCommentListAdapter adapter, final ViewHolder viewHolder, final int position, final CommentEntity.Data.Comment comment) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(final View view) {
        if (this.adapter.itemClickListener != null) {
            // Because ^ binds tighter than ?:, this is !isTop() ? 1 : 0, so a top comment sends 0
            // and any other comment sends 1. With a listener set, a null comment throws
            // NullPointerException.
            this.adapter.itemClickListener.onItemClick(8, this.holder, this.position, this.comment, this.comment.isTop() ^ true ? 1 : 0);
        }
    }
}
